/*
 * Mouse-enter handler for the discovery map container: it clears the highlight, redraws the map
 * and hides the route box.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DMapContainerHighlightResetListener extends MouseAdapter {
	private DMapContainer container;

	DMapContainerHighlightResetListener(DMapContainer container){
		this.container = container;
	}

	public final void mouseEntered(MouseEvent me){
		container.mapPane.setHighLightIP( "0.0.0.0" );
		container.draw();
		container.routeBox.setVisible(false);
	}
}
