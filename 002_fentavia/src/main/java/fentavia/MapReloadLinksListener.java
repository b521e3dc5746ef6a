/*
 * Calls reloadLinks on the map container each time the action fires; the event itself is ignored.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapReloadLinksListener implements ActionListener {

	private MapContainer adaptee;

	MapReloadLinksListener(MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        adaptee.reloadLinks();
    }
}
