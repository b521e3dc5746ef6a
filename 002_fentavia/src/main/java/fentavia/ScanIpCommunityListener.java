/*
 * Creates the Scan-IP Community prompt, passing it the main frame and this container, then centres
 * the window with MapContainer.centerWindow.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanIpCommunityListener implements ActionListener
{
    private MapContainer container;
    
    ScanIpCommunityListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        CommunityPrompt prompt = new CommunityPrompt(container.mainFrame.getthis(),"Scan-IP Community", true,0, container);
        MapContainer.centerWindow(prompt);
    }
}
