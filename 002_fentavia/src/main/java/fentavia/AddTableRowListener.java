/*
 * Action handler that selects main tab 1, then adds a row to mibPanel whose cells are the input
 * field text split at commas, so "a,b" gives two cells.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddTableRowListener implements ActionListener {

  AddTableRowListener(MeshMainFrame meshmainframe) {
    mainFrame = meshmainframe;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    mainFrame.mainTabs.setSelectedIndex(1);
    MibPanel mibpanel = mainFrame.mibPanel;
    mibpanel.addRow(mibpanel.inputValueField.getText().split(","));
  }

  private MeshMainFrame mainFrame;
}
