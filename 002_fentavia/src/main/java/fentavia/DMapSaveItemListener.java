/*
 * Save menu item of a D-map; it makes the same saveMap call as DMapSaveButtonListener, so the item
 * and the button act alike.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapSaveItemListener implements ActionListener {
	private DMapContainer container;

	DMapSaveItemListener(DMapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		// This action saves the map.
		container.saveMap();
	}
}
