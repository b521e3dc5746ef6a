package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings ▸ Block List and the blocked-list button of a D-map: open its block list.
 */
final class BlockListMenuListener implements ActionListener
{
	private DMapContainer container;

	BlockListMenuListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		container.openBlockList();
	}
}
