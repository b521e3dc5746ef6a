/*
 * Read-only two-column table model whose rows are fixed label/value pairs chosen by a numeric
 * type. Column 0 holds the label, padded with a leading space. Column 1 starts as an empty string
 * and is filled later through setValueAt. An unknown type leaves the model with no rows, and every
 * accessor copes with that case.
 */
package fentavia;

import javax.swing.table.AbstractTableModel;

final class ConfigTableModel extends AbstractTableModel {
	/**
	 * Indexed as rows[row][column]; null only when the constructor got an unmatched type.
	 */
	private Object rows[][];

	/**
	 * The type picks the label set: 0 and 6 give 8 rows, 1 gives 8, 2 and 3 share a 4-row set, and
	 * 4 and 5 share a 12-row set. For example, type 3 yields Wireless MAC, Wireless Mode, Channel
	 * and TX Power.
	 */
	public ConfigTableModel(int type){
		switch( type ){
			case 0:
				rows = new Object[][]{
					{" Profile 1", new String("")},
					{" Profile 2", new String("")},
					{" Profile 3", new String("")},
					{" Profile 4", new String("")},
					{" Wireless MAC", new String("")},
					{" Wireless Mode", new String("")},
					{" Channel", new String("")},
					{" TX Power", new String("")}
					};
				break;

			case 2:
			case 3:
				rows = new Object[][]{
					{" Wireless MAC", new String("")},
					{" Wireless Mode", new String("")},
					{" Channel", new String("")},
					{" TX Power", new String("")}
					};
				break;

			case 1:
				rows = new Object[][]{
					{" SSID", new String("")},
					{" Wireless MAC", new String("")},
					{" Connection Status", new String("")},
					{" Wireless Mode", new String("")},
					{" Channel", new String("")},
					{" Security", new String("")},
					{" Tx Data Rate", new String("")},
					{" TX Power", new String("")}
					};
				break;

			case 4:
			case 5:
				rows = new Object[][]{
					{" SSID", new String("")},
					{" Wireless MAC", new String("")},
					{" Connection Status", new String("")},
					{" Wireless Mode", new String("")},
					{" Channel", new String("")},
					{" Security", new String("")},
					{" Tx Data Rate", new String("")},
					{" TX Power", new String("")},
					{" Connection Type", new String("")},
					{" WAN IP", new String("")},
					{" WAN Subnet", new String("")},
					{" Interface", new String("")}
					};
				break;

			case 6:
				rows = new Object[][]{
					{" Profile Mesh", new String("")},
					{" Profile AP1", new String("")},
					{" Profile AP2", new String("")},
					{" Mesh Mode", new String("")},
					{" Wireless MAC", new String("")},
					{" Wireless Mode", new String("")},
					{" Channel", new String("")},
					{" TX Power", new String("")}
					};
				break;

			// Any other type, such as 7 or -1, leaves rows null, so getRowCount reports 0 and the
			// table shows nothing.
			default:
				rows = null;
				break;
		}
	}

	public final int getColumnCount(){ return 2; }
	public final int getRowCount(){ return (rows == null) ? 0 : rows.length; }
	/**
	 * The first index is the row and the second the column, despite the names x and y.
	 */
	public final Object getValueAt(int x, int y){ return ( (rows == null) ? "" : rows[x][y] ); }
	/**
	 * No cell is user-editable, so values change only through setValueAt calls from code.
	 */
	public final boolean isCellEditable(int x, int y){ return false; }

	/**
	 * Writes straight into the row array and notifies listeners so the single cell redraws. It is
	 * ignored when rows is null, but an index outside the row count or outside columns 0 and 1
	 * still throws.
	 */
	public final void setValueAt(Object value, int row, int col){
		if(rows == null) return;
		rows[row][col] = value;
		fireTableCellUpdated(row, col);
	}
}
