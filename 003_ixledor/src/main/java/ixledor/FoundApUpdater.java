package ixledor;

import java.util.Vector;

/**
 * Runs on the Swing thread. A host already listed with the same IP and MAC is skipped.
 */
final class FoundApUpdater implements Runnable {
	private DiscoveryFrame frame;
	private String apName;
	private String[] apInfo;
	private boolean hasHttps;
	private boolean hasApConfig;

	FoundApUpdater(DiscoveryFrame frame, String apName, String[] apInfo,
			boolean hasHttps, boolean hasApConfig) {
		this.frame = frame;
		this.apName = apName;
		this.apInfo = apInfo;
		this.hasHttps = hasHttps;
		this.hasApConfig = hasApConfig;
	}

	public final void run() {
		frame.statusField.setText("Scanning...Found: " + apName);
		// If found before.
		for (int i = 0; i < frame.rowData.size(); i++) {
			if (apInfo[1].equals(frame.apTable.getValueAt(i, 0))
					&& apInfo[3].equals(frame.apTable.getValueAt(i, 1))) {
				return;
			}
		}
		Vector tableData = new Vector();
		tableData.addElement(apInfo[1]);
		tableData.addElement(apInfo[3]);
		tableData.addElement(apInfo[4]);
		// rowData and apDetails are appended together so row i and details i still match.
		// addRow appends to rowData and tells the table's sorter of the new row.
		((NonEditableTableModel) frame.apTable.getModel()).addRow(tableData);
		frame.apDetails.addElement(apInfo[0] + "@" + apInfo[2] + "$" + hasHttps
				+ "$" + hasApConfig);

		frame.apTable.clearSelection();

	}
}
