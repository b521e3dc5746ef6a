/*
 * Popup-menu handler that forwards every action event unchanged to the layer-2 map container's
 * handleAction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2PopupMenuListener implements ActionListener {
	private L2MapContainer container;

	L2PopupMenuListener(L2MapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		container.handleAction(ae);
	}
}
