/*
 * Menu item counterpart of DMapImportButtonListener: each action calls the container's
 * importBackground, so the item and the button act alike.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapImportItemListener implements ActionListener
{
    private DMapContainer container;
    
    DMapImportItemListener(DMapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.importBackground();
    }
}
