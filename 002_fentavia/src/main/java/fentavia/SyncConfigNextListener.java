/*
 * Checks the node-selection step of the sync dialog before moving on. It rebuilds the dialog's
 * node list from the address text, warns about rejected entries, refuses an empty list, checks the
 * value against the attribute syntax, and only then shows the jSetPassword card.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class SyncConfigNextListener implements ActionListener {
	private SyncConfigDialog dialog;

	SyncConfigNextListener(SyncConfigDialog scd) {
		dialog = scd;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.nodes.removeAllElements();
		String ipTxt = dialog.ipTextArea.getText();
		// Spaces are removed and newlines become commas, so both work as separators; for example
		// "a, b\nc" becomes "a,b,c" and gives three entries. Empty pieces from doubled commas are
		// skipped.
		String nt = ipTxt.replaceAll(" ", "");
		nt = nt.replaceAll("\n", ",");
		String[] res = nt.split(",");
		checkType ct = new checkType();
		String invalid_addr = "";
		boolean invalid_ip = false;

		for (int i = 0; i < res.length; ++i) {
			if (!res[i].equals("")) {
				if (ct.checkIPAddressType(res[i], false) && ct.checkValidIP(res[i], false)) {
					// A duplicate is added only once, and each rejected entry adds its own
					// dash-prefixed line to the warning.
					if (!dialog.nodes.contains(res[i]))
						dialog.nodes.addElement(res[i]);
				} else {
					invalid_addr = invalid_addr + (invalid_addr.equals("") ? "- " : "\n- ") + res[i];
					invalid_ip = true;
				}
			}
		}

		if (invalid_ip)
			JOptionPane.showMessageDialog(dialog, "The following IP Address is not valid and will not added into the list:\n" + invalid_addr, "Warning", JOptionPane.WARNING_MESSAGE);
		if (dialog.nodes.size() <= 0) {
			JOptionPane.showMessageDialog(dialog, "AP unit list is empty!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		checkType ctp = new checkType();
		dialog.value = dialog.valueField.getText();
		// Integer syntaxes must fall in 0..999999 and IpAddress must pass the address check; a
		// failure leaves the user on this step.
		if (dialog.syntax.toLowerCase().indexOf("integer") != -1) {
			if (!ctp.checkIntRange(dialog.value, 0, 999999, true))
				return;
		} else if (dialog.syntax.equals("IpAddress")) {
			if (!ctp.checkIPAddressType(dialog.value))
				return;
		}

		dialog.selectNodePanel.setVisible(false);
		((CardLayout) (dialog.cardPanel.getLayout())).show(dialog.cardPanel, "jSetPassword");
	}
}
