package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2ZoomFitListener implements ActionListener {
	private L2MapContainer container;

	L2ZoomFitListener(L2MapContainer container) {
		this.container = container;
	}

	/**
	 * Zooms to fit the nodes (the zoom-fit button and menu item).
	 */
	public final void actionPerformed(ActionEvent ae) {
		container.zoomFitAction();
	}
}
