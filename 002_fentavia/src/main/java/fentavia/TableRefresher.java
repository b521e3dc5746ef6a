package fentavia;

import java.awt.Cursor;

/**
 * Fills the table view that reloadTable has just built from the table it fetched, then gives
 * back the cursor that reloadTable set to wait.
 *
 * @see fentavia.MibPanel
 */
final class TableRefresher implements Runnable {
	private MibPanel panel;

	TableRefresher(MibPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		panel.fetchTable(panel.snmpTable);
		panel.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
