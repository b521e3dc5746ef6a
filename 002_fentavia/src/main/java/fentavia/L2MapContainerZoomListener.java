package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerZoomListener implements ActionListener {
	private L2MapContainer mapContainer;

	L2MapContainerZoomListener(L2MapContainer mc) {
		mapContainer = mc;
	}

	/**
	 * Always sets the zoom to 75 and passes false to setZoom; the event is ignored.
	 */
	public final void actionPerformed(ActionEvent evt) {
		double zoom = 75D;
		mapContainer.setZoom(zoom, false);
	}
}
