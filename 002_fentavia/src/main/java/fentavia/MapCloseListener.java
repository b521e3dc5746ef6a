/*
 * The Close menu item calls closeMap, which pauses any scan, cancels the refresh timer and removes
 * the frame from the main window.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapCloseListener implements ActionListener
{
    private MapContainer container;
    
    MapCloseListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.closeMap();
    }
}
