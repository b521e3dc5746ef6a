/*
 * Connects Swing action events to the customization tool given at construction, ignoring the event
 * object itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationLinkDefaultListener implements ActionListener {
	private MapCustomizationTool tool;

	MapCustomizationLinkDefaultListener(MapCustomizationTool tool){
		this.tool = tool;
	}

	public final void actionPerformed(ActionEvent ae){
		// Every action restores the tool's default link settings.
		tool.loadDefaultLinkSettings();
	}
}
