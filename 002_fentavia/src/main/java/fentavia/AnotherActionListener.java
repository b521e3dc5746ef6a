package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AnotherActionListener implements ActionListener {
	private SyncConfigDialog dialog;

	AnotherActionListener(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Forwards the event unchanged to the dialog's jButtonAnother_actionPerformed handler.
	 */
	public final void actionPerformed(ActionEvent ae) {
		dialog.jButtonAnother_actionPerformed(ae);
	}
}
