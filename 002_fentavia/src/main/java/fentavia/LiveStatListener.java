package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The live-stat button of a D-map: lets the user pick a node whose live statistics to show.
 */
final class LiveStatListener implements ActionListener
{
	private DMapContainer container;

	LiveStatListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		container.jButtonStat_actionPerformed(e);
	}
}
