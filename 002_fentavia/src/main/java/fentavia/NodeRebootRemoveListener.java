package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootRemoveListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootRemoveListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonRemove_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NodeRebootWindow nrw = window;
		nrw.jButtonRemove_actionPerformed(ae);
	}
}
