package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Running Layer2 Map Listener
 * @see L2MapContainer
 */
final class L2RunButtonListener implements ActionListener { 

	private L2MapContainer adaptee;

	L2RunButtonListener(L2MapContainer adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) { 
	    // Same effect as L2RunItemListener; both call toggleRun on the container.
	    adaptee.toggleRun();
    } 
}
