/*
 * Turns input methods back on for the password field each time it gains focus. Only focusGained is
 * overridden, so losing focus does nothing.
 */
package fentavia;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

final class PasswordFieldFocusListener extends FocusAdapter {
	private JNewPasswordField passwordField;

	PasswordFieldFocusListener(JNewPasswordField passwordField) {
		this.passwordField = passwordField;
	}

	public final void focusGained(FocusEvent fe) {
		passwordField.enableInputMethods(true);
	}
}
