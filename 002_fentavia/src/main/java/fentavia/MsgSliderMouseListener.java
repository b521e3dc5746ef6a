package fentavia;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Turns the warning message label blue while the pointer is over the component, and black again on
 * exit.
 */
final class MsgSliderMouseListener extends MouseAdapter {
	private MeshMainFrame frame;

	MsgSliderMouseListener(MeshMainFrame mmf) {
		frame = mmf;
	}

	public final void mouseEntered(MouseEvent e) {
		MeshMainFrame mmf = frame;
		mmf.warningMsgLabel.setForeground(Color.blue);
	}

	public final void mouseExited(MouseEvent e) {
		MeshMainFrame mmf = frame;
		mmf.warningMsgLabel.setForeground(Color.black);
	}
}
