/*
 * Refreshes discovery progress repeatedly while the scan flag is set. After a one-second pause it
 * refreshes once more and reports the scan as done.
 */
package fentavia;

final class DiscoveryPollThread extends Thread
{
	private simplified_discoveryCode discovery = null;
	
	DiscoveryPollThread(simplified_discoveryCode discovery)
	{
		this.discovery = discovery;
	}
	
	public final void run()
	{
		while (discovery.scanning)
			discovery.updateProgressTask();
		
		try
		{
			sleep(1000);
		} catch (InterruptedException iex) {}
		
		discovery.updateProgressTask();
		discovery.doneScanningTask();
	}
}
