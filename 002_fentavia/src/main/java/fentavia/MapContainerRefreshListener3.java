/*
 * Calls refresh on its map container each time the action fires; the event is not passed on.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerRefreshListener3 implements ActionListener {

	private MapContainer adaptee;

	MapContainerRefreshListener3(MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        adaptee.refresh();
    }
}
