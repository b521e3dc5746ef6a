package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2RunItemListener implements ActionListener { 

	private L2MapContainer adaptee;

	L2RunItemListener(L2MapContainer adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) { 
	    // Same effect as L2RunButtonListener; the event itself is unused.
	    adaptee.toggleRun();
    } 
}
