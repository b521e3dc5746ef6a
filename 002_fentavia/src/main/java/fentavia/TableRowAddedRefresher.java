package fentavia;

/**
 * Shows the table again after addRow. The table addRow holds was fetched before the row was
 * set, so it is loaded anew, as commitEdit and deleteRow do after theirs.
 *
 * @see fentavia.MibPanel
 */
final class TableRowAddedRefresher implements Runnable {
	private MibPanel panel;

	TableRowAddedRefresher(MibPanel panel) {
		this.panel = panel;
	}

	public final void run() {
		panel.reloadTable();
	}
}
