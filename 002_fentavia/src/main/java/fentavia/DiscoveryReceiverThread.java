package fentavia;

/**
 * Listens for the echo replies of one D-map echo scan while DiscoveryPollThread sends the
 * requests.
 */
final class DiscoveryReceiverThread extends Thread
{
	private simplified_discoveryCode discovery;

	DiscoveryReceiverThread(simplified_discoveryCode discovery)
	{
		this.discovery = discovery;
	}

	public final void run()
	{
		simplified_discoveryCode.listenForReplies(discovery);
	}
}
