/*
 * Rebuilds the alarm panel's filter whenever a severity checkbox changes.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class MeshMainFrameFilterListener implements ItemListener
{
    private MeshMainFrame frame;
    
    MeshMainFrameFilterListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void itemStateChanged(ItemEvent e)
    {
        // The filter lists the index of each checked box followed by a comma: boxes 0 and 2 give
        // "0,2,", and no checked boxes give an empty string.
        String filters = "";
        
        for (int i = 0; i < frame.severityBoxes.length; i++)
            if (frame.severityBoxes[i].isSelected())
                filters += i + ",";
        
        frame.alarmPanel.setFilter(filters);
    }
}
