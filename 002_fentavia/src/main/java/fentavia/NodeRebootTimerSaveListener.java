package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootTimerSaveListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootTimerSaveListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's timerSaveButton_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		window.timerSaveButton_actionPerformed(ae);
	}
}
