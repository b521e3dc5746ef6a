/*
 * Sets the map container's zoom to a fixed 75 with the false flag on each action, ignoring the
 * event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapZoomOutButtonListener implements ActionListener {
	private MapContainer mapContainer;

	MapZoomOutButtonListener(MapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	public final void actionPerformed(ActionEvent evt) {
		mapContainer.setZoom(75D, false);
	}
}
