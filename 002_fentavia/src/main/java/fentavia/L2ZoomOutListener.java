/*
 * On each action, sets the L2 container's zoom to a fixed 75 with the false flag and ignores the
 * event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2ZoomOutListener implements ActionListener {
	private L2MapContainer mapContainer;

	L2ZoomOutListener(L2MapContainer container) {
		mapContainer = container;
	}

	public final void actionPerformed(ActionEvent evt) {
		mapContainer.setZoom(75D, false);
	}
}
