package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootSnmpSaveListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootSnmpSaveListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonApply_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.jButtonApply_actionPerformed(ae);
	}
}
