package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Added to each node of a MapContainer: clicks open the popup or the properties, and hovering
 * shows the node's links and info box.
 */
final class MapNodeMouseListener extends MouseAdapter {
	private MapContainer container;

	MapNodeMouseListener(MapContainer container) {
		this.container = container;
	}

	public final void mouseClicked(MouseEvent me) {
		container.handleMouseClick(me);
	}

	public final void mouseEntered(MouseEvent me) {
		container.showNeighbourInfo(me);
	}
}
