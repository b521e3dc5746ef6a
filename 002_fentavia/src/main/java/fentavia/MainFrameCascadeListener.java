/*
 * Any action switches the main frame to its tabbed view through switchToTabbed; the event itself
 * is never read, so source and modifiers make no difference.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameCascadeListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameCascadeListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Pairs with MainFrameTileButtonListener, which calls switchToDesktop instead.
        adaptee.switchToTabbed();
    }
    
}
