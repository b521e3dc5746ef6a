/*
 * Switches the main frame's tab pane to index 2 whenever the bound action fires; the event itself
 * is ignored.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmViewItemListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	AlarmViewItemListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        adaptee.mainTabs.setSelectedIndex(2);
    }
    
}
