/*
 * Opens a slider dialog owned by the main window, starting from the map pane's current background
 * transparency and given this container, then centres it on screen.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2TransparencyListener implements ActionListener
{
    private L2MapContainer container;
    
    L2TransparencyListener(L2MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        sliderDialog slider = new sliderDialog(container.mainFrame.getthis(), "", container.mapPane.getTransparency(), container);
        L2MapContainer.centerWindow(slider);
    }
}
