package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * The mouse on a D-map node: a right click opens its menu, a double click its properties, and
 * pointing at it highlights its links and shows its neighbours.
 */
final class NodeMouseListener extends MouseAdapter
{
	private DMapContainer container;

	NodeMouseListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void mouseClicked(MouseEvent e)
	{
		container.handleMouseClick(e);
	}

	public final void mouseEntered(MouseEvent e)
	{
		container.showNeighbourInfo(e);
	}
}
