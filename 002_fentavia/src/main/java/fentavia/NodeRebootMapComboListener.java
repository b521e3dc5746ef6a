package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This class is the listener of the map list in the
 * <code>NodeRebootWindow</code>.
 * 
 * @see NodeRebootWindow
 */
final class NodeRebootMapComboListener implements ItemListener {
	private NodeRebootWindow window;

	/**
	 * Constructs NodeRebootMapComboListener with specified NodeRebootWindow
	 * 
	 * @param window
	 *            NodeRebootWindow
	 */
	NodeRebootMapComboListener(NodeRebootWindow window) {
		this.window = window;
	}

	/**
	 * This method is invoked once a new map is chosen from the drop-down box.
	 * 
	 * @param e
	 *            ItemEvent
	 */
	public final void itemStateChanged(ItemEvent e) {
		// This is called for both deselection and selection, so the window's handler runs twice
		// per change unless it checks the state.
		this.window.jmaplist_itemStateChanged(e);
	}
}
