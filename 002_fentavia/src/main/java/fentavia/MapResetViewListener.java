/*
 * Resets the map container's view on every action and never reads the event, so any action source
 * can drive it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapResetViewListener implements ActionListener {
	private MapContainer mapContainer;

	MapResetViewListener(MapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	public final void actionPerformed(ActionEvent ae) {
		mapContainer.resetView();
	}
}
