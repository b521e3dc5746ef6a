/*
 * Passes each action event unchanged to the reboot window's jButtonDown_actionPerformed, which
 * holds the real handling for that button.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootDownListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootDownListener(NodeRebootWindow window) {
		this.window = window;
	}

	public final void actionPerformed(ActionEvent ae) {
		window.jButtonDown_actionPerformed(ae);
	}
}
