package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootButton1Listener implements ActionListener {
	private NodeRebootWindow window;

	NodeRebootButton1Listener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jButton1_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NodeRebootWindow nrw = window;
		nrw.jButton1_actionPerformed(ae);
	}
}
