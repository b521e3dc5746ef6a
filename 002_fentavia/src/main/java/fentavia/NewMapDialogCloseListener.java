package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogCloseListener implements ActionListener {
	private NewMapDialog dialog;

	NewMapDialogCloseListener(NewMapDialog nmd) {
		dialog = nmd;
	}

	/**
	 * Disposes the NewMapDialog when the button fires; it does nothing else.
	 */
	public final void actionPerformed(ActionEvent ae) {
		NewMapDialog nmd = dialog;
		nmd.dispose();
	}
}
