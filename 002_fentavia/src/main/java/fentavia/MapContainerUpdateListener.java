package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerUpdateListener implements ActionListener
{
    private MapContainer container;
    
    MapContainerUpdateListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.toggleLock();
    }
    
}
