package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootDownListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootDownListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonDown_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NodeRebootWindow nrw = window;
		nrw.jButtonDown_actionPerformed(ae);
	}
}
