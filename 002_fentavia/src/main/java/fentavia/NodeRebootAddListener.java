package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootAddListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootAddListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonAdd_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NodeRebootWindow nrw = window;
		nrw.jButtonAdd_actionPerformed(ae);
	}
}
