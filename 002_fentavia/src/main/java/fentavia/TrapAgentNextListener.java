/*
 * Checks the address list on the trap agent dialog's first step. It parses the text into the
 * dialog's ipList, warns about invalid entries, refuses an empty list and otherwise switches to
 * the jSetPassword card.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class TrapAgentNextListener implements ActionListener {
	private TrapAgentDialog dialog;

	TrapAgentNextListener(TrapAgentDialog tad) {
		dialog = tad;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.ipList.removeAllElements();
		String ipTxt = dialog.ipTextArea.getText();
		// Spaces are removed and newlines become commas, so "a, b\nc" gives three entries, and
		// empty pieces are skipped below.
		String nt = ipTxt.replaceAll(" ", "");
		nt = nt.replaceAll("\n", ",");
		String[] res = nt.split(",");
		checkType ct = new checkType();
		boolean invalid_ip = false;
		String invalid_addr = "";

		for (int i = 0; i < res.length; ++i) {

			if (!res[i].equals("")) {

				if (ct.checkIPAddressType(res[i], false) && ct.checkValidIP(res[i], false)) {

					// Duplicates stay out of ipList, and each rejected entry adds a dash-prefixed
					// line to the warning text.
					if (!dialog.ipList.contains(res[i]))
						dialog.ipList.addElement(res[i]);
				} else {
					invalid_addr = invalid_addr + (invalid_addr.equals("") ? "- " : "\n- ") + res[i];
					invalid_ip = true;
				}
			}
		}
		if (invalid_ip)
			JOptionPane.showMessageDialog(dialog,
					"The following IP Address is not valid and will not add into the list:\n" + invalid_addr, "Warning",
					JOptionPane.WARNING_MESSAGE);
		if (dialog.ipList.size() <= 0) {
			JOptionPane.showMessageDialog(dialog, "No device is selected!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		} else {
			dialog.selectNodePanel.setVisible(false);
			((CardLayout) (dialog.cardPanel.getLayout())).show(dialog.cardPanel, "jSetPassword");
		}
	}
}
