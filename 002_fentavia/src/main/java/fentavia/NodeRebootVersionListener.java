package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NodeRebootVersionListener implements ItemListener {
	private NodeRebootWindow window;

	NodeRebootVersionListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's jversion_itemStateChanged handler.
	 */
	public final void itemStateChanged(ItemEvent e) {
		window.jversion_itemStateChanged(e);
	}
}
