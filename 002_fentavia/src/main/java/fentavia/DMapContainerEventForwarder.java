package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerEventForwarder implements ActionListener {
	private DMapContainer mapContainer;

	DMapContainerEventForwarder(DMapContainer mapContainer) {
		this.mapContainer = mapContainer;
	}

	/**
	 * Hands every event to the container's handlePopupAction.
	 */
	public final void actionPerformed(ActionEvent evt) {
		mapContainer.handlePopupAction(evt);
	}
}
