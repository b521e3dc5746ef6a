package ixledor;

final class ScanMonitorThread extends Thread {
	private DiscoveryCode scanner;

	ScanMonitorThread(DiscoveryCode scanner) {
		super();
		this.scanner = scanner;
	}

	@Override
	public final void run() {
		// checkTimedOut sends a round of requests and clears the scanner's scanning flag, so this
		// loop runs once.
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
