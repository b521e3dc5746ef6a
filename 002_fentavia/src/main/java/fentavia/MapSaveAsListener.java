/*
 * Forwards any action to the container's saveMapAs and ignores the event, so every trigger takes
 * the same path.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapSaveAsListener implements ActionListener {
	private MapContainer container;

	MapSaveAsListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Saves the map under a chosen name.
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.saveMapAs();
	}
}
