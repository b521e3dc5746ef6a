package fentavia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class MapFrameListener extends InternalFrameAdapter {
	private MapContainer container;

	MapFrameListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * The close box closes the map.
	 */
	public final void internalFrameClosing(InternalFrameEvent e) {
		container.closeMap();
	}

	/**
	 * The main window brings the activated map's log to the front.
	 */
	public final void internalFrameActivated(InternalFrameEvent e) {
		container.mainFrame.activated(container.getName());
	}
}
