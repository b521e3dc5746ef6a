package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.JLabel;

final class SyncConfigRunnable implements Runnable {
	private SyncConfigDialog dialog;

	SyncConfigRunnable(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		SyncConfigDialog scd = dialog;
		Object list[] = scd.nodes.toArray();
		scd.progressBar.setMaximum(list.length);
		SnmpTarget target = new SnmpTarget();

		for (int i = 0; i < list.length; ++i) {
			// nodeListPanel must hold one label per node, in the same order as nodes.
			scd.selectedCount = i;
			target.setTargetHost(list[i].toString());

			// Index 0 uses version 1 with a community; index 1 uses version 3 with a user and
			// passwords.
			if (scd.versionCombo.getSelectedIndex() == 0) {
				target.setSnmpVersion(1);
				target.setCommunity(scd.communityField.getOtherText());
			} else if (scd.versionCombo.getSelectedIndex() == 1) {
				target.setSnmpVersion(3);
				target.setPrincipal(scd.userNameField.getText());
				target.setPrivPassword(scd.privPasswordField.getOtherText());
				target.setAuthPassword(scd.authPasswordField.getOtherText());
				target.setAuthProtocol(21);
			}

			JLabel keyLabel = (JLabel) scd.nodeListPanel.getComponent(scd.selectedCount);

			// A -1 result or any exception during the set marks the node with a cross.
			if (target.create_v3_tables() == -1)
				keyLabel.setIcon(scd.crossIcon);
			else {
				try {
					scd.applySnmpSet(target, keyLabel);
				} catch (Exception e) {
					keyLabel.setIcon(scd.crossIcon);
				}
			}

			scd.progressBar.setValue(scd.selectedCount + 1);
			scd.progressLabel.setText(scd.progressBar.getString());
			scd.nodeListPanel.repaint();
			scd.progressPanel.repaint();

			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}

		}

		scd.doneButton.setEnabled(true);
		scd.statusBackButton.setEnabled(true);
		scd.anotherButton.setEnabled(true);
		// 1 is HIDE_ON_CLOSE, so the dialog can be closed again once every node is done.
		scd.setDefaultCloseOperation(1);
		scd.repaint();
	}
}
