package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootStartListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootStartListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's startButton_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.startButton_actionPerformed(ae);
	}
}
