package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WeakLinkUpdateListener implements ActionListener {

	private MapCustomizationTool tool;

	WeakLinkUpdateListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * The weak link's Update button: checks the entered style and shows it in the weak preview.
	 */
	public final void actionPerformed(ActionEvent e) {
		tool.applyWeakLinkSettings();
	}
}
