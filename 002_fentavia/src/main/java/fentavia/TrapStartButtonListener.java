/*
 * Calls the alarm panel's startButton_pressed and sets the buttons from its result. A return of 0
 * enables Stop and disables Start; any other value leaves Start enabled and Stop disabled.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapStartButtonListener implements ActionListener {

	private MeshMainFrame adaptee;

	TrapStartButtonListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
	    adaptee.trapStopButton.setEnabled(false);
		adaptee.trapStartButton.setEnabled(true);
		if (adaptee.alarmPanel.startButton_pressed() == 0) {
			adaptee.trapStopButton.setEnabled(true);
			adaptee.trapStartButton.setEnabled(false);
		}
	}
}
