/*
 * Refresh handler: every action event asks the layer-2 map container to redraw its map.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2RefreshKeyListener implements ActionListener {
	private L2MapContainer container;

	L2RefreshKeyListener(L2MapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		container.refreshMap();
	}
}
