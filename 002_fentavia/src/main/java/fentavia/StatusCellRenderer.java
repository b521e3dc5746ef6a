/*
 * Table cell renderer that reuses the default renderer's component and repaints its background:
 * column 3 gets a color chosen by alarm severity name, and other columns are white unless their
 * row is selected.
 */
package fentavia;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

final class StatusCellRenderer extends DefaultTableCellRenderer {

    public final Component getTableCellRendererComponent(JTable table, Object value,
        boolean isSelected, boolean hasFocus, int row, int column) {
            
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Selected cells keep the selection background, except column 3, which shows its severity
        // color even when selected.
        if ((!isSelected) || (isSelected && column == 3)) {
            Color color = Color.white;
            if (column == 3) { //set status color according to status type
                // Severity names are matched exactly by equals, so any other string, such as a
                // different capitalization, falls back to light gray.
                if (value.equals("Informative")) {
                    color = Color.cyan;
                }
                else if (value.equals("Warning")) {
                    color = Color.green;
                }
                else if (value.equals("Minor")) {
                    color = Color.yellow;
                }
                else if (value.equals("Major")) {
                    color = Color.orange;
                }
                else if (value.equals("Critical")) {
                    color = Color.red;
                }
                else
                    color = Color.lightGray;
            }
            // The background is set on each call because the renderer component is shared by all
            // cells, so one cell's color would otherwise carry over to the next.
            c.setBackground(color);
        }
        return c;
    }
}
