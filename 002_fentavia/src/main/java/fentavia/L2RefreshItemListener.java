/*
 * Refreshes the container's map on each action, making the same call that L2MapRefreshTask makes
 * on a timer.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2RefreshItemListener implements ActionListener {
	private L2MapContainer mapContainer;

	L2RefreshItemListener(L2MapContainer container) {
		mapContainer = container;
	}

	public final void actionPerformed(ActionEvent ae) {
		mapContainer.refreshMap();
	}
}
