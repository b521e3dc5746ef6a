/*
 * Forwards mouse presses and releases on a DApUnit to that unit's handlers, turns the unit's name
 * label red with a hand cursor on hover, and calls resetHighlight on exit.
 */
package fentavia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DApUnitMouseAdapter
    extends MouseAdapter {
  DApUnitMouseAdapter(DApUnit unit) {
    this.unit = unit;
  }

  public final void mouseReleased(MouseEvent e) {
    unit.onMouseRelease(e);
  }

  public final void mouseClicked(MouseEvent e){}

  public final void mouseEntered(MouseEvent e) {
    unit.nameLabel.setForeground(Color.red);
    unit.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public final void mouseExited(MouseEvent e){
    unit.resetHighlight();
  }

  public final void mousePressed(MouseEvent e) {
    unit.onMousePress(e);
  }

  private DApUnit unit;
}
