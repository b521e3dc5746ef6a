package fentavia;

/**
 * Takes one echo reply ("ip$mac") into the scan: an address not yet known this scan is recorded
 * in knownAps (the SNMP scan's found list, so the node does not count as missing) and queued in
 * foundAps for the SNMP check of doneScanningTask. Repeated replies of one node are dropped.
 */
final class ApResolveThread extends Thread
{
	private simplified_discoveryCode discovery;
	private String ap;
	private String ip;

	ApResolveThread(simplified_discoveryCode discovery, String ap, String ip)
	{
		this.discovery = discovery;
		this.ap = ap;
		this.ip = ip;
	}

	public final void run()
	{
		synchronized (discovery.knownAps)
		{
			if (discovery.knownAps.contains(ip))
				return;
			discovery.knownAps.add(ip);
		}
		discovery.foundAps.add(ap);
	}
}
