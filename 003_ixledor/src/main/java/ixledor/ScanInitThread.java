/*
 * Runs the scanner's initScan on a separate thread when started.
 */
package ixledor;

final class ScanInitThread extends Thread {
	private DiscoveryCode scanner;

	ScanInitThread(DiscoveryCode scanner) {
		super();
		this.scanner = scanner;
	}

	@Override
	public final void run() {
		scanner.initScan();

	}
}
