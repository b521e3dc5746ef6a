/*
 * Forwards every action event from whatever it is registered on to the DMapContainer's
 * updateVendorFilter, ignoring the event's contents.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapVendorFilterListener implements ActionListener {
    private DMapContainer mapContainer;

    DMapVendorFilterListener(DMapContainer mapContainer) {
        this.mapContainer = mapContainer;
    }

    public final void actionPerformed(ActionEvent e) {
        this.mapContainer.updateVendorFilter();
    }
}
