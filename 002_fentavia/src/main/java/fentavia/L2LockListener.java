package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2LockListener implements ActionListener {
	private L2MapContainer container;

	L2LockListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Locks or unlocks the nodes' places (the lock button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.toggleLock();
	}
}
