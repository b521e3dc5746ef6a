/*
 * Shows only the credential fields that fit the chosen SNMP version. Index 0 shows just the
 * community label and field. Any other index hides those two and shows the username, password and
 * passphrase labels and fields instead.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SnmpVersionItemListener implements ItemListener {
	private MeshMainFrame frame;

	SnmpVersionItemListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void itemStateChanged(ItemEvent ie) {
		MeshMainFrame mmf = frame;
		boolean isS2 = mmf.snmpVersionBox.getSelectedIndex() == 0;

		mmf.passphraseLabel.setVisible(!isS2);
		mmf.usernameLabel.setVisible(!isS2);

		mmf.passwordLabel.setVisible(!isS2);
		mmf.authPasswordField.setVisible(!isS2);
		mmf.privPassphraseField.setVisible(!isS2);
		mmf.usernameField.setVisible(!isS2);

		mmf.communityLabel.setVisible(isS2);
		mmf.communityField.setVisible(isS2);
	}
}
