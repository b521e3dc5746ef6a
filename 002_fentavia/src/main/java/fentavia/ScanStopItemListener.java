/*
 * Stops a MapContainer scan via stopScan; the stop button instead shows a completing status and
 * calls StopAction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanStopItemListener implements ActionListener
{
    private MapContainer container;
    
    ScanStopItemListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.stopScan();
    }
}
