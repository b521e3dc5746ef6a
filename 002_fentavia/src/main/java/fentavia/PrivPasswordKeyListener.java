package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PrivPasswordKeyListener extends KeyAdapter {
	private PasswordsPrompt dialog;

	PrivPasswordKeyListener(PasswordsPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * Enter in the last field saves the passwords, as the change button does.
	 */
	public final void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.savePasswords();
		}
	}
}
