/*
 * Forwards any action to the container's zoomFitAction and ignores the event, so every source that
 * triggers it acts alike.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapZoomFitItemListener implements ActionListener
{
    private MapContainer container;
    
    MapZoomFitItemListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.zoomFitAction();
    }
}
