package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameNewMapItemListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameNewMapItemListener(MeshMainFrame frame){
		this.frame = frame;
	}

	/**
	 * Opens the new map dialog, the same as MeshMainFrameNewMapButtonListener.
	 */
	public final void actionPerformed(ActionEvent ae){
		frame.showNewMapDialog();
	}
}
