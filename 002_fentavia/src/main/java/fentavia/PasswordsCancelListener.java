/*
 * Action listener holding one PasswordsPrompt; when it fires, it disposes that dialog and calls
 * none of its saving methods.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PasswordsCancelListener implements ActionListener {
	private PasswordsPrompt dialog;

	PasswordsCancelListener(PasswordsPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * Cancel closes the prompt and changes nothing.
	 */
	public final void actionPerformed(ActionEvent ae) {
		dialog.dispose();
	}
}
