/*
 * Turns Up and Down key presses on the AP table into moveSelection calls by -1 or 1. Keys are
 * ignored unless a row is selected, so the details panel follows the arrow keys.
 */
package ixledor;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ArrowKeyListener
    extends KeyAdapter {
  private DiscoveryFrame frame;
  ArrowKeyListener(DiscoveryFrame frame) {
    this.frame = frame;
  }
  @Override
  public final void keyPressed(KeyEvent e) {
    if (frame.apTable.getSelectedRow() != -1) {
      if (e.getKeyCode() == KeyEvent.VK_DOWN) {
        frame.moveSelection(1, false);
      }
      else if (e.getKeyCode() == KeyEvent.VK_UP) {
        frame.moveSelection( -1, false);
      }
    }
  }
}
