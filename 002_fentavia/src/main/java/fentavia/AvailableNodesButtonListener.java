/*
 * Routes the open button's action events unchanged to the dialog's openButton_actionPerformed
 * handler.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AvailableNodesButtonListener implements ActionListener
{
    private AvailableNodesDialog dialog;
    
    AvailableNodesButtonListener(AvailableNodesDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        dialog.openButton_actionPerformed(e);
    }
}
