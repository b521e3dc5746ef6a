/*
 * Relays each action, together with its event, to the frame's jButtonCommitTable_actionPerformed,
 * so the commit logic stays inside the frame.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameCommitTableListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameCommitTableListener(MeshMainFrame meshMainFrame) {
		this.frame = meshMainFrame;
	}

	public final void actionPerformed(ActionEvent evt) {
		frame.jButtonCommitTable_actionPerformed(evt);
	}

}
