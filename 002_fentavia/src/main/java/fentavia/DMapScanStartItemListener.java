/*
 * Menu-item handler: every action event starts a scan on the map container given at construction.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapScanStartItemListener implements ActionListener {
	private DMapContainer container;

	DMapScanStartItemListener(DMapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		container.startScan();
	}
}
