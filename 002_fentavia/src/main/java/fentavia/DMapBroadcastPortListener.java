package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapBroadcastPortListener implements ActionListener {
	private DMapContainer mapContainer;

	DMapBroadcastPortListener(DMapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	/**
	 * Each action calls promptBroadcastPort on the container; the event itself is ignored.
	 */
	public final void actionPerformed(ActionEvent ae) {
		mapContainer.promptBroadcastPort();
	}
}
