package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanIpPasswordsListener implements ActionListener {
	private MapContainer container;

	ScanIpPasswordsListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Asks for the Scan-IP's SNMP v3 user and passwords.
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.promptScanPasswords();
	}
}
