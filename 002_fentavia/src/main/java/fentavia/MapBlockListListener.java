package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapBlockListListener implements ActionListener {
	private MapContainer container;

	MapBlockListListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Opens the block list (the block-list button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.openBlockList();
	}
}
