package fentavia;

import javax.swing.table.DefaultTableModel;

/**
 * This is a customized table model which overrides the
 * <code>isCellEditable</code> method to disallow the cell to be edited.
 * 
 * @see javax.swing.table.DefaultTableModel
 */
final class ReadOnlyTableModel extends DefaultTableModel {
	@Override
	public final boolean isCellEditable(int row, int column) {
		// No cell is editable in any row or column, so values change only through setValueAt.
		return false;
	}
}
