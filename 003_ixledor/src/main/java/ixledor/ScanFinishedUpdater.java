/*
 * Runs on the Swing event thread once a scan ends. It clears the frame's scanning flag so Discover
 * works again, restores the idle icon, re-enables the button and reports the row count, for
 * example "(3 APs found.)".
 */
package ixledor;

final class ScanFinishedUpdater implements Runnable {

	private DiscoveryFrame frame;
	ScanFinishedUpdater(DiscoveryFrame frame) {
		this.frame = frame;
	}

	public final void run() {
		frame.scanning = false;
		frame.scanIconLabel.setIcon(frame.successIcon);
		frame.scanIconLabel.setToolTipText("No process is running");
		frame.discoverButton.setEnabled(true);
		String countText = null;
		int numHosts = frame.apTable.getRowCount();
		if (numHosts == 0) {
			countText = "(No AP found.)";
		} else if (numHosts == 1) {
			countText = "(1 AP found.)";
		} else {
			countText = "(" + numHosts + " APs found.)";
		}
		frame.statusField.setText("Scan Finished! " + countText);

	}
}
