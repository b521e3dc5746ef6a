package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NodeRebootNowListener implements ItemListener {
	private NodeRebootWindow window;

	NodeRebootNowListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * Forwards the event unchanged to the window's nowCheckBox_itemStateChanged handler.
	 */
	public final void itemStateChanged(ItemEvent e) {
		window.nowCheckBox_itemStateChanged(e);
	}
}
