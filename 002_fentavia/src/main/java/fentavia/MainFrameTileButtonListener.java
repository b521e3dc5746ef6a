/*
 * Switches the main frame to its desktop view on every action; the event object is ignored, so a
 * keyboard or mouse trigger acts alike.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameTileButtonListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameTileButtonListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Pairs with MainFrameCascadeListener, which calls switchToTabbed instead.
        adaptee.switchToDesktop();
    }
    
}
