/*
 * Forwards any action to the container's toggleLock and ignores the event itself, so every source
 * that triggers it acts the same.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapLockListener implements ActionListener
{
    private MapContainer container;
    
    MapLockListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.toggleLock();
    }
    
}
