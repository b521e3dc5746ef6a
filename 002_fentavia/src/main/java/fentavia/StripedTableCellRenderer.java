/*
 * Renders table cells so that column 0 shows black text on the system control color and every
 * other column shows blue text on white.
 */
package fentavia;

import java.awt.Color;
import java.awt.Component;
import java.awt.SystemColor;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Specifies colors for the first table column
 * and for the remaining columns
 *
 */
final class StripedTableCellRenderer extends DefaultTableCellRenderer{
	
	//Specifies column colors
	@Override
	public final Component getTableCellRendererComponent(JTable table, Object value, 
			boolean isSelected, boolean hasFocus, int row, int column){
		
		// The default renderer sets colors from the selection state; the colors set below replace
		// them, so selected rows look the same as unselected ones.
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		if (column == 0){
			c.setBackground(SystemColor.control);
			c.setForeground(Color.black);
		} else {
			c.setBackground(Color.white);
			c.setForeground(Color.blue);
		}
			
		return c;
	}//************************************************************************

}
