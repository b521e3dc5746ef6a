package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameCActionListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameCActionListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Pairs with MainFrameBActionListener, which calls switchToTabbed instead.
        adaptee.switchToDesktop();
    }
    
}
