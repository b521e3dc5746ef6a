package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Done button of the Add Trap Agent wizard: closes it.
 * 
 * @see TrapAgentDialog
 */
final class TrapAgentDoneListener implements ActionListener {
	private TrapAgentDialog dialog;

	TrapAgentDoneListener(TrapAgentDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.dispose();
	}
}
