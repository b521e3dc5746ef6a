package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ImageUpdateListener implements ActionListener {

	private MapCustomizationTool tool;

	ImageUpdateListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * The Update button beside the image path: puts that image in the selected icon slot.
	 */
	public final void actionPerformed(ActionEvent e) {
		tool.applyImagePath();
	}
}
