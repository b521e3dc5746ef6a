package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameRefreshListener implements ActionListener {

	private MeshMainFrame adaptee;

	MainFrameRefreshListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // Same effect as MainFrameUpdateAction: both only call openMapFile.
        adaptee.openMapFile();
    }
}
