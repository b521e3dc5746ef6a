package fentavia;

import javax.swing.table.AbstractTableModel;

final class InfoTableModel extends AbstractTableModel {

    private String[] columnNames = {"Parameter",
                                    "Value"
                                   };

    private Object[][] rows = {{" IP Address", new String("")},
                               {" Mode", new String("")},
                               {" System Name", new String("")},
                               {" Object ID", new String("")},
                               {" Description", new String("")},
                               {" Location", new String("")},
                               {" Contact", new String("")},
                               {" Uptime", new String("")},
                              };

    public InfoTableModel() {

    }

    /**
     * Returns the number of columns to display in the table.
     */
    public final int getColumnCount() {
        return columnNames.length;
    }

    /**
     * Returns the number of rows to display in the table.
     */
    public final int getRowCount() {
        return rows.length;
    }

    /**
     * Returns the name of the column.
     */
    public final String getColumnName(int col) {
        return columnNames[col];
    }

    /**
     * Returns the value placed on each cell of the table.
     */
    public final Object getValueAt(int row, int col) {
        return rows[row][col];
    }

    /**
     * Returns the class of the first row's value in the column.
     */
    public final Class getColumnClass(int col) {
        return getValueAt(0, col).getClass();
    }

    /**
     * Returns true if the particular cell can be edited by the user.
     */
    public final boolean isCellEditable(int row, int col) {
        return false;
    }

    /**
     * Sets the value behind each cell.
     */
    public final void setValueAt(Object value, int row, int col) {
        rows[row][col] = value;
        fireTableCellUpdated(row, col);

    }
}
