package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomFitActionListener implements ActionListener
{
	private DMapContainer mapContainer;
	ZoomFitActionListener(final DMapContainer mapContainer)
	{
		this.mapContainer = mapContainer;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		// Rescales the map so every node fits the view.
		mapContainer.zoomFitAction();
	}
}
