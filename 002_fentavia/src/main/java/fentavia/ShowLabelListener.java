package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ShowLabelListener implements ItemListener {

	private MapCustomizationTool tool;

	ShowLabelListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * The IP colour is used only where labels are shown, so the sample label and its colour
	 * button follow the Show Label box. The box itself is read when the settings are saved.
	 */
	public final void itemStateChanged(ItemEvent e) {
		boolean shown = tool.showLabelCheckBox.isSelected();
		tool.ipAddressLabel.setEnabled(shown);
		tool.ipColorButton.setEnabled(shown);
	}
}
