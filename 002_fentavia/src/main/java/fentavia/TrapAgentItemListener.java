/*
 * Menu handler: each event builds a new trap agent dialog and centers and shows it.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapAgentItemListener implements ActionListener {
	private MeshMainFrame frame;

	TrapAgentItemListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		// The frame is passed twice, as the first and second constructor arguments, along with
		// false.
		TrapAgentDialog dialog = new TrapAgentDialog(frame, frame, false);
		MeshMainFrame.centerAndShow(dialog);
	}
}
