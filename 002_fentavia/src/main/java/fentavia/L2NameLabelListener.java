/*
 * Turns label stats on for the map: it sets the container's statEnabled flag to true and passes it
 * to every component of mapPane after the first.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2NameLabelListener implements ActionListener
{
    public final void actionPerformed(ActionEvent e)
    {
        mapContainer_this.statEnabled = true;
        // Index 0 is skipped, and every later component is cast to L2ApUnit, so any other kind of
        // component at those positions would throw ClassCastException.
        for (int i = 1, n = mapContainer_this.mapPane.getComponentCount(); i < n; i++)
        {
        	((L2ApUnit) mapContainer_this.mapPane.getComponent(i)).changeLabelStat(mapContainer_this.statEnabled);
        }
    }

    L2NameLabelListener(L2MapContainer l2mapcontainer)
    {
        mapContainer_this = l2mapcontainer;
    }

    private L2MapContainer mapContainer_this;
}
