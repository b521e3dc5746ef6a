package ixledor;

/**
 * Marks the frame busy, clears old results and then starts the scan; a second start while busy
 * returns at once.
 */
final class ScanStartThread extends Thread {
	private DiscoveryFrame frame;

	ScanStartThread(DiscoveryFrame frame) {
		super();
		this.frame = frame;
	}

	@Override
	public final void run() {

		// Each press starts its own thread, so the check and the set are made under the frame's lock.
		synchronized (frame) {
			if (frame.scanning) {
				return;
			}

			frame.scanning = true;
		}
		frame.scanIconLabel.setIcon(frame.failedIcon);
		frame.scanIconLabel.setToolTipText("Process is running");
		frame.discoverButton.setEnabled(false);

		frame.clearItem();
		frame.scanner.startScan(frame.broadcastIp, frame.port);
		frame.statusField.setText("Scanning...");

	}
}
