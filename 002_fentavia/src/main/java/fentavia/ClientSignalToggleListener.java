/*
 * Each click toggles the strength-card panel's visibility on the frame. The label shows the
 * collapse icon while the cards are hidden and the expand icon while they are shown.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClientSignalToggleListener extends MouseAdapter {
	private MeshMainFrame frame;

	ClientSignalToggleListener(MeshMainFrame mmf) {
		frame = mmf;
	}

	public final void mouseClicked(MouseEvent me) {
		MeshMainFrame mmf = frame;

		if (mmf.strengthCards.isVisible()) {
			mmf.clientSignalLabel.setIcon(mmf.collapseIcon);
			mmf.strengthCards.setVisible(false);
		} else {
			mmf.clientSignalLabel.setIcon(mmf.expandIcon);
			mmf.strengthCards.setVisible(true);
		}
	}
}
