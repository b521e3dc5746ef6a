package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MapHighlightResetListener extends MouseAdapter {
	private MapContainer container;

	MapHighlightResetListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * Leaving a node for the map clears the link highlight and the info box.
	 */
	public final void mouseEntered(MouseEvent me) {
		container.resetHighlight();
	}
}
