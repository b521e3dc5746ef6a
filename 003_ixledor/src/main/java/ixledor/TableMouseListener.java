/*
 * Forwards every mouse click on the AP table to the frame's click handler.
 */
package ixledor;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseListener extends MouseAdapter {
	private DiscoveryFrame frame;

	TableMouseListener(DiscoveryFrame frame) {
		this.frame = frame;
	}

	@Override
	public final void mouseClicked(MouseEvent e) {
		frame.apTable_mouseClicked(e);
	}
}
