package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SolidLinkUpdateListener implements ActionListener {

	private MapCustomizationTool tool;

	SolidLinkUpdateListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * The solid link's Update button: checks the entered style and shows it in the solid preview.
	 */
	public final void actionPerformed(ActionEvent e) {
		tool.applySolidLinkSettings();
	}
}
