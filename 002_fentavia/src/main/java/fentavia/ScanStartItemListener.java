/*
 * Menu action that starts a MapContainer scan, showing the initiating status first unless a scan
 * is already running.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanStartItemListener implements ActionListener
{
    private MapContainer container;
    
    ScanStartItemListener(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // startScan still runs while a scan is under way; only the status message is skipped.
        if (!container.scanning)
            container.setStatus(" Scan initiating...");
        
        container.startScan();
    }
}
