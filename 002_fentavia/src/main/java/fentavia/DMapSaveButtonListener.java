package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapSaveButtonListener implements ActionListener {

	private DMapContainer adaptee;

	DMapSaveButtonListener(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // Calls saveMap; the saveMapAs variant is bound in DMapSaveAsItemListener.
        adaptee.saveMap();
    }
}
