package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanStartListener2 implements ActionListener
{
    private MapContainer container;
    
    ScanStartListener2(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        if (!container.scanning)
            container.setStatus(" Scan initiating...");
        
        container.startScan();
    }
}
