package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LinkRadioListener implements ActionListener {

	private MapCustomizationTool tool;

	LinkRadioListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * Shows the link page; "RadioLink1Page" must match the name the card was added under.
	 */
	public final void actionPerformed(ActionEvent e) {
		((CardLayout) tool.cardPanel.getLayout()).show(tool.cardPanel, "RadioLink1Page");
		tool.cardPanel.repaint();
		tool.cardPanel.revalidate();
	}
}
