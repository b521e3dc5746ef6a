package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2PortListener implements ActionListener {
	private L2MapContainer container;

	L2PortListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Asks for the port the nodes push to (Settings, Port Number); it applies from the next opening.
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.promptPort();
	}
}
