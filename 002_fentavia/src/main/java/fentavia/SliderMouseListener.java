package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SliderMouseListener extends MouseAdapter {
	private sliderDialog dialog;

	SliderMouseListener(sliderDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * On release the slider's 0..10 becomes a transparency of 0.0 to 1.0 on the map the dialog
	 * was opened for.
	 */
	public final void mouseReleased(MouseEvent me) {
		float alpha = dialog.slider.getValue() / 10f;
		if (dialog.mapContainer != null) {
			dialog.mapContainer.setTransparency(alpha);
		} else if (dialog.l2MapContainer != null) {
			dialog.l2MapContainer.setTransparency(alpha);
		} else if (dialog.dMapContainer != null) {
			dialog.dMapContainer.setTransparency(alpha);
		}
	}
}
