package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncConfigSetAnotherListener implements ActionListener {
	private SyncConfigDialog dialog;

	SyncConfigSetAnotherListener(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Forwards the event unchanged to the dialog's anotherButton_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		dialog.anotherButton_actionPerformed(ae);
	}
}
