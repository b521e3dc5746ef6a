/*
 * Takes the sync dialog back from the password step to node selection. It hides the password panel
 * and switches the card layout to the jSelectNodePanel card.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncConfigBackListener implements ActionListener {
	private SyncConfigDialog dialog;

	SyncConfigBackListener(SyncConfigDialog scd) {
		dialog = scd;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.setPasswordPanel.setVisible(false);
		((CardLayout) (dialog.cardPanel.getLayout())).show(dialog.cardPanel, "jSelectNodePanel");
	}
}
