package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerLoadAction implements ActionListener {

	private DMapContainer adaptee;
	
	DMapContainerLoadAction(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
        // Bound as the load action, but the only call made is updateDiscoveryFilter.
        adaptee.updateDiscoveryFilter();
    }

}
