package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Map ▸ AP Label ▸ Name of a D-map: labels every node with its display name.
 */
final class NameLabelListener implements ActionListener
{
	private DMapContainer container;

	NameLabelListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		container.labelStat = true;
		// Component 0 of the map is the route box; the rest are the nodes.
		for (int i = 1; i < container.mapPane.getComponentCount(); i++)
			((DApUnit) container.mapPane.getComponent(i)).changeLabelStat(container.labelStat);
	}
}
