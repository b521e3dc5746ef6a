package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootStopListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootStopListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's stopButton_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.stopButton_actionPerformed(ae);
	}
}
