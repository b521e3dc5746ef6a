package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameUpdateAction implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameUpdateAction(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Same effect as MainFrameRefreshListener: both only call openMapFile.
        adaptee.openMapFile();
    }
	
}
