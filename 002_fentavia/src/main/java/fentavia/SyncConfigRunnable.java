/*
 * Pushes the configured SNMP set to each selected node in turn, marking every node's label and
 * advancing the progress bar. When all nodes are done, it enables the dialog's buttons and lets
 * the window hide on close. A single SnmpTarget is reused, with its host and credentials set again
 * for each node.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.JLabel;
import javax.swing.WindowConstants;

final class SyncConfigRunnable implements Runnable {
	private SyncConfigDialog dialog;

	SyncConfigRunnable(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		Object list[] = dialog.nodes.toArray();
		dialog.progressBar.setMaximum(list.length);
		SnmpTarget target = new SnmpTarget();

		for (int i = 0; i < list.length; ++i) {
			dialog.currentIndex = i;
			target.setTargetHost(list[i].toString());

			// Index 0 uses SNMP version 1 with a community string, and index 1 uses version 3 with
			// the user name and both passwords. Any other index keeps whatever the target already
			// holds.
			if (dialog.versionCombo.getSelectedIndex() == 0) {
				target.setSnmpVersion(1);
				target.setCommunity(dialog.communityField.getOtherText());
			} else if (dialog.versionCombo.getSelectedIndex() == 1) {
				target.setSnmpVersion(3);
				target.setPrincipal(dialog.userNameField.getText());
				target.setPrivPassword(dialog.privPasswordField.getOtherText());
				target.setAuthPassword(dialog.authPasswordField.getOtherText());
				target.setAuthProtocol(21);
			}

			// The label is taken at the node's own index, so nodeListPanel must hold one label per
			// node, in list order.
			JLabel nodeLabel = (JLabel) dialog.nodeListPanel.getComponent(dialog.currentIndex);

			// A -1 from create_v3_tables, or any exception from applySnmpSet, marks the node with
			// the cross icon; processing then moves on to the next node.
			if (target.create_v3_tables() == -1)
				nodeLabel.setIcon(dialog.crossIcon);
			else {
				try {
					dialog.applySnmpSet(target, nodeLabel);
				} catch (Exception e) {
					nodeLabel.setIcon(dialog.crossIcon);
				}
			}

			dialog.progressBar.setValue(dialog.currentIndex + 1);
			dialog.progressLabel.setText(dialog.progressBar.getString());
			dialog.nodeListPanel.repaint();
			dialog.progressPanel.repaint();

			try {
				Thread.sleep(200);
			} catch (Exception e) {
			}

		}

		dialog.doneButton.setEnabled(true);
		dialog.statusBackButton.setEnabled(true);
		dialog.anotherButton.setEnabled(true);
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		dialog.repaint();
	}
}
