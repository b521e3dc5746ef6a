/*
 * Forwards every action event it receives to the map container's performAction, ignoring the
 * event's own details.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerListener implements ActionListener {
	private MapContainer mapContainer;

	MapContainerListener(MapContainer mContr) {
		this.mapContainer = mContr;
	}

	public final void actionPerformed(ActionEvent event) {
		this.mapContainer.performAction();
	}
}
