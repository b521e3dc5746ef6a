/*
 * Passes the File, Close menu action to the Layer-2 map's closeMap, which stops its listener,
 * timer and node polling.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2CloseListener implements ActionListener {
	private L2MapContainer container;

	L2CloseListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Closes the map (File, Close).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.closeMap();
	}
}
