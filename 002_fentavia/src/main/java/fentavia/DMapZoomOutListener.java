/*
 * Zoom-out handler: every action event zooms the map container to 75.0, passing false as the
 * second argument.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapZoomOutListener implements ActionListener {
	private DMapContainer container;

	DMapZoomOutListener(DMapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		container.zoomTo( 75.0, false );
	}
}
