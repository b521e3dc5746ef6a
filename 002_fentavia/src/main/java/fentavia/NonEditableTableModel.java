/*
 * Table model that reports every cell as not editable.
 */
package fentavia;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel extends DefaultTableModel {

    @Override
    public final boolean isCellEditable(int i, int j) {
        return false;
    }
}
