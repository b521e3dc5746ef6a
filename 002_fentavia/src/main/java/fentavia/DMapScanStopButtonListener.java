/*
 * Stop button of a D-map scan: each click calls stopScan on the container, as
 * DMapScanStopItemListener does for the menu item.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapScanStopButtonListener implements ActionListener
{
 	private DMapContainer container;
 	
 	DMapScanStopButtonListener(DMapContainer container)
 	{
 		this.container = container;
 	}
 	
 	public final void actionPerformed(ActionEvent e)
 	{
 		container.stopScan();
 	}
 }
