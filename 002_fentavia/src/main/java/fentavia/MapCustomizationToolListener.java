package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCustomizationToolListener implements ActionListener
{
    private MapCustomizationTool tool;
    
    MapCustomizationToolListener(MapCustomizationTool tool)
    {
        this.tool = tool;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        tool.loadDefaultNodeIcons();
    }
}
