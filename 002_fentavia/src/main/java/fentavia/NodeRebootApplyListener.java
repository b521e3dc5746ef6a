package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootApplyListener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootApplyListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jButtonApply_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NodeRebootWindow nrw = window;
		nrw.jButtonApply_actionPerformed(ae);
	}
}
