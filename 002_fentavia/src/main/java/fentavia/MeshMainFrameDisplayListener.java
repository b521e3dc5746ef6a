package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameDisplayListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameDisplayListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		frame.showNewMapDialog();
	}
}
