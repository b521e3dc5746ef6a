package fentavia;

import javax.swing.table.AbstractTableModel;

/**
 * Editable model of the MIB browser's table view. setColumnNames takes the column names,
 * setTableLength the number of rows, and initTable makes the empty cells for them. Every cell
 * can be edited, so that commitEdit can read the edits back.
 *
 * @see fentavia.MibPanel
 */
final class SnmpTableModel extends AbstractTableModel {
	private String[] columnNames = new String[0];
	private int length = 0;
	private Object[][] cells = new Object[0][0];

	void setColumnNames(String[] names) {
		this.columnNames = names;
	}

	void setTableLength(int rows) {
		this.length = rows;
	}

	/**
	 * Makes length empty rows of the current columns.
	 */
	void initTable() {
		this.cells = new Object[length][columnNames.length];
		fireTableDataChanged();
	}

	public final int getRowCount() {
		return cells.length;
	}

	public final int getColumnCount() {
		return columnNames.length;
	}

	public final String getColumnName(int column) {
		return columnNames[column];
	}

	public final Object getValueAt(int row, int column) {
		return cells[row][column];
	}

	public final boolean isCellEditable(int row, int column) {
		return true;
	}

	public final void setValueAt(Object value, int row, int column) {
		cells[row][column] = value;
		fireTableCellUpdated(row, column);
	}
}
