package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Settings ▸ Background Transparency of a D-map: shows a slider that sets it.
 */
final class TransparencyListener implements ActionListener
{
	private DMapContainer container;

	TransparencyListener(DMapContainer container)
	{
		this.container = container;
	}

	public final void actionPerformed(ActionEvent e)
	{
		DMapContainer.centerWindow(new sliderDialog(container.mainFrame.getthis(), "", container.mapPane.getTransparency(), container));
	}
}
