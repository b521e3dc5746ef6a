/*
 * Hands the container's printArea to PrintTask.printComponent, with the container itself passed as
 * the second argument.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2PrintListener implements ActionListener {

	private L2MapContainer adaptee;

	L2PrintListener(L2MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
	    PrintTask.printComponent(adaptee.printArea,adaptee);
    }
}
