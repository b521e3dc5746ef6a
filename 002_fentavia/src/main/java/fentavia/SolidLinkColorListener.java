package fentavia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SolidLinkColorListener implements ActionListener
{
	private MapCustomizationTool mapTool;
	SolidLinkColorListener(final MapCustomizationTool mapTool)
	{
		this.mapTool = mapTool;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		mapTool.colorChooser = new ColorChooserDialog();
		// Initial colour is black; the result is applied to the swatch, while Cancel (null) keeps
		// the swatch's colour.
		Color color = ColorChooserDialog.showDialog(mapTool, "Choose Link Color", Color.BLACK);
		if (color != null)
			mapTool.solidColorSwatch.setForeground(color);
		// Revalidate so the swatch repaints with the new colour.
		mapTool.solidColorSwatch.revalidate();
	}
}
