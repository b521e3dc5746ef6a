/*
 * Passes each popup menu choice to the frame, which acts on the item's action command.
 */
package ixledor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PopupMenuListener implements ActionListener {

	private DiscoveryFrame frame;

	PopupMenuListener(DiscoveryFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.handlePopupAction(e);
	}
}
