/*
 * Serves D-map popup menu entries; the event is passed on whole, so handlePopupAction must tell
 * from it which entry fired.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapPopupMenuListener implements ActionListener {
	private DMapContainer mapContainer;

	DMapPopupMenuListener(DMapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	/**
	 * Hands every event to the container's handlePopupAction.
	 */
	public final void actionPerformed(ActionEvent evt) {
		mapContainer.handlePopupAction(evt);
	}
}
