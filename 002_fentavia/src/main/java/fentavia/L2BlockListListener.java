package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is a menu listener of the L2 map container.
 * 
 * @see L2MapContainer
 */
final class L2BlockListListener implements ActionListener {
	private L2MapContainer container;
	
	/**
	 * Constructs L2BlockListListener with specified l2MapContainer
	 * 
	 * @param container
	 *            L2MapContainer
	 */
	L2BlockListListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Forwards the menu action to the L2MapContainer.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The event is ignored. Every menu item wired to this listener triggers the same
		// showBlockList call.
		container.showBlockList();
	}
}
