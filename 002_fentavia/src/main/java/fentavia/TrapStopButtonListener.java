package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops the trap receiver when the toolbar's Stop Trap button is pressed; the button is enabled
 * only while the receiver runs.
 */
final class TrapStopButtonListener implements ActionListener {

	private MeshMainFrame adaptee;

	TrapStopButtonListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

	public final void actionPerformed(ActionEvent e) {
		adaptee.trapStopButton.setEnabled(false);
		adaptee.trapStartButton.setEnabled(true);
		adaptee.alarmPanel.stopButton_pressed();
	}
}
