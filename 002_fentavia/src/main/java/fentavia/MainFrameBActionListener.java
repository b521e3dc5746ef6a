package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameBActionListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameBActionListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Pairs with MainFrameCActionListener, which calls switchToDesktop instead.
        adaptee.switchToTabbed();
    }
    
}
