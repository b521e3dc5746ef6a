/*
 * Gives the frame's warning message label hover feedback. The label turns blue while the pointer
 * is over the listened component and goes back to black when the pointer leaves.
 */
package fentavia;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MsgSliderMouseListener extends MouseAdapter {
	private MeshMainFrame frame;

	MsgSliderMouseListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void mouseEntered(MouseEvent e) {
		frame.warningMsgLabel.setForeground(Color.blue);
	}

	public final void mouseExited(MouseEvent e) {
		frame.warningMsgLabel.setForeground(Color.black);
	}
}
