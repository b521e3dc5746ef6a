/*
 * Runs the zoom-to-fit action of the DMap container it was built with each time its action fires.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapZoomFitListener implements ActionListener
{
	private DMapContainer mapContainer;
	DMapZoomFitListener(final DMapContainer mapContainer)
	{
		this.mapContainer = mapContainer;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		mapContainer.zoomFitAction();
	}
}
