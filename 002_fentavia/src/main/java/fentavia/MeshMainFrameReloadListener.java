package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameReloadListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameReloadListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		// Calls switchToDesktop; nothing is reloaded here.
		frame.switchToDesktop();
	}
}
