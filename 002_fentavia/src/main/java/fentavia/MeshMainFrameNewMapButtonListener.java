/*
 * Opens the frame's new map dialog on any action, the same call that
 * MeshMainFrameNewMapItemListener makes.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameNewMapButtonListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameNewMapButtonListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		frame.showNewMapDialog();
	}
}
