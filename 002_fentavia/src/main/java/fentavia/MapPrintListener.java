/*
 * Prints the container's map pane through PrintTask.printComponent on any action, passing the
 * container as the second argument; the event itself is ignored.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapPrintListener implements ActionListener {
	private MapContainer container;

	MapPrintListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Prints the map pane.
	 */
	public final void actionPerformed(ActionEvent ae) {
		PrintTask.printComponent(container.mapPane, container);
	}
}
