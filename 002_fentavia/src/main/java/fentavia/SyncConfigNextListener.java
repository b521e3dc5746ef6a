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
		SyncConfigDialog scd = dialog;
		// The list is rebuilt on every press: spaces are dropped, newlines act as commas, blank
		// pieces are skipped and repeated addresses are kept once.
		scd.nodes.removeAllElements();
		String ipTxt = scd.ipTextArea.getText();
		String nt = ipTxt.replaceAll(" ", "");
		nt = nt.replaceAll("\n", ",");
		String[] res = nt.split(",");
		checkType ct = new checkType();
		String invalid_addr = "";
		boolean invalid_ip = false;

		for (int i = 0; i < res.length; ++i) {
			if (!res[i].equals("")) {
				if (ct.checkIPAddressType(res[i], false) && ct.checkValidIP(res[i], false)) {
					if (!scd.nodes.contains(res[i]))
						scd.nodes.addElement(res[i]);
				} else {
					invalid_addr = invalid_addr + (invalid_addr.equals("") ? "- " : "\n- ") + res[i];
					invalid_ip = true;
				}
			}
		}

		if (invalid_ip)
			JOptionPane.showMessageDialog(scd, "The following IP Address is not valid and will not added into the list:\n" + invalid_addr, "Warning", JOptionPane.WARNING_MESSAGE);
		// An empty list stops here, so a list of only invalid addresses can't advance.
		if (scd.nodes.size() <= 0) {
			JOptionPane.showMessageDialog(scd, "AP unit list is empty!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}

		checkType ctp = new checkType();
		scd.value = scd.valueField.getText();
		// A syntax containing "integer" needs a value from 0 to 999999, and IpAddress needs a
		// valid address; if a check fails, the dialog stays on this page.
		if (scd.syntax.toLowerCase().indexOf("integer") != -1) {
			if (!ctp.checkIntRange(scd.value, 0, 999999, true))
				return;
		} else if (scd.syntax.equals("IpAddress")) {
			if (!ctp.checkIPAddressType(scd.value))
				return;
		}

		scd.selectNodePanel.setVisible(false);
		((CardLayout) (scd.cardPanel.getLayout())).show(scd.cardPanel, "jSetPassword");
	}
}
