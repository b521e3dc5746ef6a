package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapZoomInListener implements ActionListener {
	private MapContainer container;

	MapZoomInListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Zooms the map in by a quarter (the zoom-in button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.setZoom(125D, false);
	}
}
