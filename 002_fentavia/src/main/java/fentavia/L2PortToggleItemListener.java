/*
 * Toggles the container's port: it first shows a status message chosen by portOpen, then chooses
 * startRun or StopAction by the status label's icon.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2PortToggleItemListener implements ActionListener {

	private L2MapContainer adaptee;
	L2PortToggleItemListener(L2MapContainer adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
	    adaptee.setStatus(adaptee.portOpen ? "Port closed" : " Opening port...");
		// Icons are compared by identity; if the label holds neither openIcon nor closedIcon, no
		// action runs.
		if(adaptee.statusLabel.getIcon() == adaptee.openIcon)
			adaptee.startRun();
		else if(adaptee.statusLabel.getIcon() == adaptee.closedIcon)
			adaptee.StopAction();
	}
}
