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
		// Wait one second and send a second round before the scan is reported finished; the
		// receiver's late reads take the replies that come back while its socket is still open.
		try {
			sleep(1000);
		} catch (InterruptedException e) {}
		scanner.checkTimedOut();
		scanner.listener.scanFinished();

	}
}
