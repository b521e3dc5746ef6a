/*
 * Relabels every Layer-2 node on the map with its key instead of its display name, storing false
 * as the container's label mode for later nodes.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2KeyLabelListener implements ActionListener
{
    private L2MapContainer container;
    
    L2KeyLabelListener(L2MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // Turn off stat display
        container.statEnabled = false;
        
        // Retrieve node count
        int count = container.mapPane.getComponentCount();
        L2ApUnit unit;
        
        // Component 0 is the info box added first in jbInit, so the nodes start at 1.
        for (int i = 1; i < count; i++)
        {
            unit = (L2ApUnit) container.mapPane.getComponent(i);
            unit.changeLabelStat(container.statEnabled);
        }
    }
}
