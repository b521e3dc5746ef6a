/*
 * Forwards hover enter, hover exit and click on the dialog's help label to the matching dialog
 * handlers. Presses and releases are not handled here.
 */
package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class NewMapDialogMouseListener extends MouseAdapter
{
    private NewMapDialog dialog;
    
    NewMapDialogMouseListener(NewMapDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public final void mouseEntered(MouseEvent e)
    {
        dialog.helpLabel_mouseEntered();
    }
    
    public final void mouseExited(MouseEvent e)
    {
        dialog.helpLabel_mouseExited();
    }
    
    public final void mouseClicked(MouseEvent e)
    {
        dialog.helpLabel_mouseClicked();
    }
}
