package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameRefreshListener2 implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameRefreshListener2(MeshMainFrame frame){
		this.frame = frame;
	}

	/**
	 * Opens the new map dialog, the same as MeshMainFrameDisplayListener.
	 */
	public final void actionPerformed(ActionEvent ae){
		frame.showNewMapDialog();
	}
}
