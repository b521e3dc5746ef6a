package fentavia;

import javax.swing.table.DefaultTableModel;

/**
 * Table model that lets only column index 4 be edited in every row.
 */
final class Column4EditableTableModel extends DefaultTableModel {
	/**
	 * Swing passes the row as x and the column as y, so only column 4 returns true.
	 */
	public final boolean isCellEditable(int x, int y){
		if( y == 4 )
			return true;

		return false;
	}
}
