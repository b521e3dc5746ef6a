/*
 * Lock button of a D-map: each click calls toggleLock, the same call DMapLockItemListener makes
 * for the menu item.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapLockButtonListener implements ActionListener
{
    private DMapContainer container;
    
    DMapLockButtonListener(DMapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.toggleLock();
    }
    
}
