package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerHideAction implements ActionListener {

	private DMapContainer adaptee;
	
	DMapContainerHideAction(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Named a hide action, but the only call made is saveMapAs.
        adaptee.saveMapAs();
    }

}
