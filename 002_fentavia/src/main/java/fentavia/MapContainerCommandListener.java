package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerCommandListener implements ActionListener
{
    private MapContainer container;
    
    MapContainerCommandListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.closeMap();
    }
}
