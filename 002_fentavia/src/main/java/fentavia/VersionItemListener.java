package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Enables the credential fields of the chosen SNMP version in the SyncConfigDialog: the
 * community for index 0 (1, 2C), the user name and passwords for index 1 (3).
 *
 * @see fentavia.SyncConfigDialog
 */
final class VersionItemListener implements ItemListener {
	private SyncConfigDialog dialog;

	VersionItemListener(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	public final void itemStateChanged(ItemEvent e) {
		boolean v3 = dialog.versionCombo.getSelectedIndex() == 1;
		dialog.communityField.setEnabled(!v3);
		dialog.userNameField.setEnabled(v3);
		dialog.authPasswordField.setEnabled(v3);
		dialog.privPasswordField.setEnabled(v3);
	}
}
