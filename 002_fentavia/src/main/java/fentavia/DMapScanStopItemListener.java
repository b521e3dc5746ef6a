/*
 * Menu item that stops a D-map scan; it makes the same stopScan call as the stop button listener.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapScanStopItemListener implements ActionListener {

	private DMapContainer adaptee;
	
	DMapScanStopItemListener(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
        adaptee.stopScan();
    }

}
