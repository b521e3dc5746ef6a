package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

final class NokIconMouseListener extends MouseAdapter {

	private MapCustomizationTool tool;

	NokIconMouseListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * Called when a user clicks on the NOK (inaccessible) icon; selects that icon and shows its
	 * image path. The NOK icon shows only for the first six types, whose pair keeps it in the
	 * odd slot after the OK icon.
	 */
	public final void mouseClicked(MouseEvent me) {
		tool.okIconLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		tool.nokIconLabel.setBorder(BorderFactory.createLoweredBevelBorder());
		tool.imagePathField.setText(((ImageIcon) tool.nokIconLabel.getIcon()).toString());
		tool.selectedLabel = tool.nokIconLabel;
		tool.selectedSlot = (tool.nodeTypeCombo.getSelectedIndex() << 1) + 1;
	}
}
