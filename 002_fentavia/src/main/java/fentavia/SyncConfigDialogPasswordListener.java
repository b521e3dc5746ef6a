/*
 * Password handler: hides the sync dialog's status panel and shows its set-password card.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncConfigDialogPasswordListener implements ActionListener {
	private SyncConfigDialog dialog;

	SyncConfigDialogPasswordListener(SyncConfigDialog dialog){
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae){
		dialog.statusPanel.setVisible(false);
		((CardLayout)dialog.cardPanel.getLayout()).show(dialog.cardPanel, "jSetPassword");
	}
}
