/*
 * Table whose model, preferred height and data query are chosen by an integer type. Given an SNMP
 * target, it starts an SnmpQueryTask on a new thread to fill itself. setEmpty is the failure path:
 * it blanks the values and shows a failed icon through the main interface.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JTable;

public class DynamicTable extends JTable {

  InterfaceMain mainFrame;

  public DynamicTable(InterfaceMain mainFrame, SnmpTarget snmpTarget, int type){
    this.mainFrame = mainFrame;
    setModel(new ConfigTableModel(type));
    setBorder(BorderFactory.createEtchedBorder());
    // Heights by type: 0, 1 and 6 get 135 px; 2 and 3 get 70; 4 and 5 get 205; any other type gets
    // 0.
    if(type == 0
        || type == 1
        || type == 6)
      setPreferredSize(new Dimension(20, 135));
    else if(type == 2
        || type == 3)
      setPreferredSize(new Dimension(20, 70));
    else if(type == 5
        || type == 4)
      setPreferredSize(new Dimension(20, 205));
    else
      setPreferredSize(new Dimension(20, 0));
    setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
    getTableHeader().setReorderingAllowed(false);
    setShowHorizontalLines(true);
    setRowSelectionAllowed(false);
    setRowHeight(17);
    getColumnModel().getColumn(0).setPreferredWidth(100);
    getColumnModel().getColumn(0).setMaxWidth(100);

    StripedTableCellRenderer cellRenderer = new StripedTableCellRenderer();
    setDefaultRenderer(getColumnClass(1), cellRenderer);

    if(snmpTarget != null){
      new Thread(new SnmpQueryTask(snmpTarget, type, this)).start();
    }
  }

  public void setEmpty(){ // Failed
    clearTableItems();
    mainFrame.setTableIcon(new ImageIcon("./img/failed.gif"));
  }

  /**
   * Blanks only column 1 and leaves column 0 as it is.
   */
  public void clearTableItems(){
    for(int i = 0; i < getRowCount(); i++){
      setValueAt("", i, 1);
    }
  }
}
