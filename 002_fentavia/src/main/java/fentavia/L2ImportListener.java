package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2ImportListener implements ActionListener {
	private L2MapContainer container;

	L2ImportListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Imports a background image (the import button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.importBackground();
	}
}
