package ixledor;

final class ScanMonitorThread extends Thread {
	private DiscoveryCode scanner;

	ScanMonitorThread(DiscoveryCode scanner) {
		super();
		this.scanner = scanner;
	}

	@Override
	public final void run() {
		// Polls without a pause for as long as the scanner's own scanning flag is set.
		while (scanner.scanning) {
			scanner.checkTimedOut();
		}
		// Wait one second and check once more so that late timeouts are counted before the scan is
		// reported finished.
		try {
			sleep(1000);
		} catch (InterruptedException e) {}
		// make sure all timed-out hosts are caught
		scanner.checkTimedOut();
		scanner.listener.scanFinished();

	}
}
