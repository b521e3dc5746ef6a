/*
 * Listens for Swing action events and, ignoring the event's details, has the customization tool
 * given at construction reload its default node icons.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationNodeDefaultListener implements ActionListener
{
    private MapCustomizationTool tool;
    
    MapCustomizationNodeDefaultListener(MapCustomizationTool tool)
    {
        this.tool = tool;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        tool.loadDefaultNodeIcons();
    }
}
