package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFramePollStartListener extends MouseAdapter {

	private MeshMainFrame adaptee;
	
	MainFramePollStartListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
    
    /**
     * When Mouse clicked, will display the node menu
     */
    public final void mouseClicked(MouseEvent e) {
		// Every click is forwarded, whatever the button or click count.
		adaptee.showNodeMenu(e);
	}
}
