package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Map ▸ AP Label ▸ IP Address of a D-map: labels every node with its IP address.
 */
final class IpLabelListener implements ActionListener
{
	private DMapContainer container;

	IpLabelListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		container.labelStat = false;
		// Component 0 of the map is the route box; the rest are the nodes.
		for (int i = 1; i < container.mapPane.getComponentCount(); i++)
			((DApUnit) container.mapPane.getComponent(i)).changeLabelStat(container.labelStat);
	}
}
