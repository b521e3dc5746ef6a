/*
 * Each time the dialog window is activated, keyboard focus moves to its typeCombo, so input starts
 * there.
 */
package fentavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class NewMapDialogFocusListener extends WindowAdapter {

	private NewMapDialog adaptee;

	NewMapDialogFocusListener(NewMapDialog adaptee) {
		this.adaptee = adaptee;
	}

	public final void windowActivated(WindowEvent e) {
	    adaptee.typeCombo.requestFocus();
	}
}
