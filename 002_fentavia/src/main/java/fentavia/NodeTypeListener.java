package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class NodeTypeListener implements ItemListener {

	private MapCustomizationTool tool;

	NodeTypeListener(MapCustomizationTool tool) {
		this.tool = tool;
	}

	/**
	 * Shows the icons of the chosen node type. A change of choice also deselects the old one;
	 * only the selection is acted on.
	 */
	public final void itemStateChanged(ItemEvent e) {
		if (e.getStateChange() == ItemEvent.SELECTED) {
			tool.updateNodeTypeDisplay();
		}
	}
}
