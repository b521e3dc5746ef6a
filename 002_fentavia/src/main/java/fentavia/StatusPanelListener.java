package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.WindowConstants;

/**
 * Starts the SNMP sets when the status card of the SyncConfigDialog shows. Until
 * SyncConfigRunnable ends, the dialog cannot be closed and Done, Back and Set Another Parameter
 * are off.
 *
 * @see fentavia.SyncConfigDialog
 */
final class StatusPanelListener extends ComponentAdapter {
	private SyncConfigDialog dialog;

	StatusPanelListener(SyncConfigDialog dialog) {
		this.dialog = dialog;
	}

	public final void componentShown(ComponentEvent ce) {
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.doneButton.setEnabled(false);
		dialog.statusBackButton.setEnabled(false);
		dialog.anotherButton.setEnabled(false);
		new Thread(new SyncConfigRunnable(dialog)).start();
	}
}
