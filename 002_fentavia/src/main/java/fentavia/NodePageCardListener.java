/*
 * Action handler that switches the tool's cardPanel to the "NodePage" card, then repaints and
 * revalidates the panel so the new card is laid out and shown.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NodePageCardListener implements ActionListener {

  NodePageCardListener(MapCustomizationTool tool) {
    this.tool = tool;
  }

  public final void actionPerformed(ActionEvent e) {
    ((CardLayout) tool.cardPanel.getLayout()).show(tool.cardPanel, "NodePage");
    tool.cardPanel.repaint();
    tool.cardPanel.revalidate();
  }

  private MapCustomizationTool tool;
}
