/*
 * Passes every action from its source to the map container's importBackground and ignores the
 * event. The container does all of the importing.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapImportButtonListener implements ActionListener {
	private DMapContainer mapContainer;

	DMapImportButtonListener(DMapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	public final void actionPerformed(ActionEvent evt) {
		mapContainer.importBackground();
	}
}
