package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings ▸ SNMP Community of a D-map: asks for the community its scan broadcasts with.
 */
final class SnmpCommunityListener implements ActionListener
{
	private DMapContainer container;

	SnmpCommunityListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		// Mode 5 hands the entered text to setInitCommunity.
		DMapContainer.centerWindow(new CommunityPrompt(container.mainFrame.getthis(), "SNMP Broadcast Community", 5, container));
	}
}
