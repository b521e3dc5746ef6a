/*
 * Toggle-button handler for the layer-2 map port: it sets a status message and then starts or
 * stops according to the icon shown.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2PortToggleButtonListener implements ActionListener {
	private L2MapContainer container;

	L2PortToggleButtonListener(L2MapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		L2MapContainer mc = container;

		// The message follows portOpen, but the action below follows the status label's icon.
		mc.setStatus( ( mc.portOpen ) ? "Port closed" : " Opening port..." );

		// The icon is compared by identity: openIcon starts a run, closedIcon stops it, and any
		// other icon does nothing.
		if( mc.statusLabel.getIcon() == mc.openIcon )
			mc.startRun();
		else if( mc.statusLabel.getIcon() == mc.closedIcon )
			mc.StopAction();
	}
}
