/*
 * Start-button handler for a MapContainer scan; it runs the same steps as ScanStartItemListener.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanStartButtonListener implements ActionListener {

    private MapContainer container;

    //Constructor
    ScanStartButtonListener(MapContainer container) {
        this.container = container;
    }

    /**
     * Used to start the scan.
     */
    public final void actionPerformed(ActionEvent e) {
        // Only the status message depends on the scanning flag; startScan is called either way.
        if (!container.scanning)
            container.setStatus(" Scan initiating...");

        container.startScan();
    }
}
