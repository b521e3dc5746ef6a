package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings ▸ Broadcast IP of a D-map: asks for the address its scan broadcasts to.
 */
final class BroadcastIpListener implements ActionListener
{
	private DMapContainer container;

	BroadcastIpListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		container.promptBroadcastIp();
	}
}
