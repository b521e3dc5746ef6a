package fentavia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class L2MapFrameListener extends InternalFrameAdapter {
	private L2MapContainer container;

	L2MapFrameListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * The close box closes the map: its port, timer and polls stop.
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
