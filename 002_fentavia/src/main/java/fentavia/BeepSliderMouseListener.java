package fentavia;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Turns the alarm beep label blue while the pointer is over the beep slider, and black again on
 * exit.
 */
final class BeepSliderMouseListener extends MouseAdapter {
	private MeshMainFrame frame;

	BeepSliderMouseListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void mouseEntered(MouseEvent e) {
		frame.alarmBeepLabel.setForeground(Color.blue);
	}

	public final void mouseExited(MouseEvent e) {
		frame.alarmBeepLabel.setForeground(Color.black);
	}
}
