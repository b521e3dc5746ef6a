/*
 * Table model for the AP list that refuses every cell edit.
 */
package ixledor;

import javax.swing.table.DefaultTableModel;

final class NonEditableTableModel
    extends DefaultTableModel {
  @Override
  public final boolean isCellEditable(int row, int column) {
    return false;
  }
}
