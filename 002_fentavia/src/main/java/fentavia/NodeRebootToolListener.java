/*
 * Reloads the map list of the frame's node reboot window and then centres and shows that window.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodeRebootToolListener implements ActionListener {
	private MeshMainFrame meshFrame;

	NodeRebootToolListener(MeshMainFrame mFrame) {
		this.meshFrame = mFrame;
	}

	/**
	 * The list is loaded before the window is shown, so it opens with the current maps instead of
	 * the previous list.
	 */
	public final void actionPerformed(ActionEvent event) {
		this.meshFrame.nodeRebootWindow.loadMapList();
		MeshMainFrame.centerAndShow(this.meshFrame.nodeRebootWindow);
	}
}
