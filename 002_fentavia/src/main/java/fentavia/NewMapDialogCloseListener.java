/*
 * Disposes the new-map dialog on any action, with no checks or saving of its contents first.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogCloseListener implements ActionListener {
	private NewMapDialog dialog;

	NewMapDialogCloseListener(NewMapDialog dialog) {
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae) {
		dialog.dispose();
	}
}
