package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootRemoveListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootRemoveListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonRemove_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.jButtonRemove_actionPerformed(ae);
	}
}
