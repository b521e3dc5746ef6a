package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Back buttons of the Add Trap Agent wizard: back to the node addresses.
 * 
 * @see TrapAgentDialog
 */
final class TrapAgentBackListener implements ActionListener {
	private TrapAgentDialog dialog;

	TrapAgentBackListener(TrapAgentDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.back();
	}
}
