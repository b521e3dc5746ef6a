/*
 * Refresh handler: every action event asks the map container given at construction to refresh.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerRefreshListener implements ActionListener {
	private MapContainer container;

	MapContainerRefreshListener(MapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		container.refresh();
	}
}
