/*
 * Passes each action from a D-map's discovery filter control to updateDiscoveryFilter on the
 * container and ignores the event itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapDiscoveryFilterListener implements ActionListener {

	private DMapContainer adaptee;
	
	DMapDiscoveryFilterListener(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
        adaptee.updateDiscoveryFilter();
    }

}
