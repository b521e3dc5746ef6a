package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootAddListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootAddListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonAdd_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.jButtonAdd_actionPerformed(ae);
	}
}
