package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerActionListener4 implements ActionListener {

	private DMapContainer adaptee;

	DMapContainerActionListener4(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // Calls saveMap; the saveMapAs variant is bound in DMapContainerHideAction.
        adaptee.saveMap();
    }
}
