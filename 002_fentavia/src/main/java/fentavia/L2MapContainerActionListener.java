package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2MapContainerActionListener implements ActionListener {
	private L2MapContainer mapContainer;

	L2MapContainerActionListener(L2MapContainer mbdc) {
		mapContainer = mbdc;
	}

	/**
	 * Any action calls refreshMap on the container; the event itself is ignored.
	 */
	public final void actionPerformed(ActionEvent ae) {
		L2MapContainer mc = mapContainer;
		mc.refreshMap();
	}
}
