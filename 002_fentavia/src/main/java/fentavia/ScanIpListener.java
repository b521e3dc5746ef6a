package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanIpListener implements ActionListener {
	private MapContainer container;

	ScanIpListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Asks for the Scan-IP, the node the scan starts from.
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.promptScanIp();
	}
}
