/*
 * Passes each popup menu action, event included, to the map container's handlePopupAction, which
 * decides what to do.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapPopupMenuListener implements ActionListener {

	private MapContainer adaptee;

	MapPopupMenuListener(MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        adaptee.handlePopupAction(e);
    }
}
