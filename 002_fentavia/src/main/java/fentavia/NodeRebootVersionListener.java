package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NodeRebootVersionListener implements ItemListener {
	private NodeRebootWindow window;

	NodeRebootVersionListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jversion_itemStateChanged handler.
	 */
	public final void itemStateChanged(ItemEvent e) {
		NodeRebootWindow nrw = window;
		nrw.jversion_itemStateChanged(e);
	}
}
