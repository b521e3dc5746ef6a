package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewMapDialogOkListener implements ActionListener {
	private NewMapDialog dialog;

	NewMapDialogOkListener(NewMapDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * OK adds the map when the entered name passes the checks.
	 */
	public final void actionPerformed(ActionEvent ae) {
		dialog.createProfile();
	}
}
