package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NodeRebootNowListener implements ItemListener {
	private NodeRebootWindow window;

	NodeRebootNowListener(NodeRebootWindow nrw) {
		window = nrw;
	}

	/**
	 * Forwards the event unchanged to the window's jCheckBox1_itemStateChanged handler.
	 */
	public final void itemStateChanged(ItemEvent e) {
		NodeRebootWindow nrw = window;
		nrw.jCheckBox1_itemStateChanged(e);
	}
}
