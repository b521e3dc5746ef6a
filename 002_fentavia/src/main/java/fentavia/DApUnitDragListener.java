/*
 * Moves a unit across the map as it is dragged and marks its position as pending. Nothing moves
 * while the right button is held or the map is locked.
 */
package fentavia;

import java.awt.Cursor;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DApUnitDragListener extends MouseMotionAdapter
{
    private DApUnit unit;
    
    DApUnitDragListener(DApUnit unit)
    {
        this.unit = unit;
    }
    
    public final void mouseDragged(MouseEvent e)
    {
        /* Right-click is not allowed */
        if (e.isMetaDown()) return;
        /* Dont allow if map is locked */
        if (unit.mapContainer.getLocked()) return;
        
        unit.setCursor(new Cursor(Cursor.MOVE_CURSOR));
        
        Point p = e.getPoint();
        
        // The event point is relative to the unit, so adding the unit's location gives map-pane
        // coordinates: a drag 5 px right of a unit at (100,40) gives (105,40).
        p.translate(unit.getLocation().x, unit.getLocation().y);
        unit.setMapPosition(p);
        
        unit.positionPending = true;
    }
}
