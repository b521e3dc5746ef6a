package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerDisplayAction implements ActionListener {

	private DMapContainer adaptee;
	
	DMapContainerDisplayAction(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void actionPerformed(ActionEvent e) {
        // Named a display action; the only effect here is stopScan.
        adaptee.stopScan();
    }

}
