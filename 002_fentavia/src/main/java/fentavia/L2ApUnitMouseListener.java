/*
 * Forwards mouse events from a map unit to that unit. Press and release go to its handlers.
 * Hovering turns the name label red and shows a hand cursor, leaving restores the highlight, and
 * clicks do nothing.
 */
package fentavia;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class L2ApUnitMouseListener extends MouseAdapter
{
    private L2ApUnit unit;
    
    L2ApUnitMouseListener(L2ApUnit unit)
    {
        this.unit = unit;
    }
    
    public final void mouseReleased(MouseEvent e)
    {
        unit.onMouseRelease(e);
    }
    
    /**
     * Left empty, so clicks do nothing and press and release alone drive the unit.
     */
    public final void mouseClicked(MouseEvent e)
    {
        
    }
    
    public final void mouseEntered(MouseEvent e)
    {
        unit.nameLabel.setForeground(Color.red);
        unit.setCursor(new Cursor(Cursor.HAND_CURSOR));
    }
    
    public final void mouseExited(MouseEvent e)
    {
        unit.resetHighlight();
    }
    
    public final void mousePressed(MouseEvent e)
    {
        unit.onMousePress();
    }
}
