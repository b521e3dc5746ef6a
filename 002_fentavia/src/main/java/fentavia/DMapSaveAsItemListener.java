/*
 * Save As menu item of a D-map: each action calls saveMapAs, while the plain save listeners call
 * saveMap.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapSaveAsItemListener implements ActionListener {

	private DMapContainer adaptee;
	
	DMapSaveAsItemListener(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        adaptee.saveMapAs();
    }

}
