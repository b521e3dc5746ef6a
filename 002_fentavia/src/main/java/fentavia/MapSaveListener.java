package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapSaveListener implements ActionListener {
	private MapContainer container;

	MapSaveListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Saves the map under its name in ./Map/ (the save button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.saveMap();
	}
}
