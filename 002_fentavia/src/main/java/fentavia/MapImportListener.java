package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapImportListener implements ActionListener {
	private MapContainer container;

	MapImportListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Imports a background image (the import button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.importBackground();
	}
}
