package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootUpListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootUpListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonUp_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.jButtonUp_actionPerformed(ae);
	}
}
