/*
 * Sync handler that passes every action event unchanged to the main frame's
 * jButtonSync_actionPerformed.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameSyncListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameSyncListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		frame.jButtonSync_actionPerformed(ae);
	}
}
