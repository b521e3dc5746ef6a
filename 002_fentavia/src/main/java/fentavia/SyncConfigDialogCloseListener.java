/*
 * Hides the sync configuration dialog when the button fires. The dialog is not disposed, so it can
 * be shown again.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SyncConfigDialogCloseListener implements ActionListener
{
    private SyncConfigDialog dialog;
    
    SyncConfigDialogCloseListener(SyncConfigDialog dialog)
    {
        this.dialog = dialog;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        dialog.setVisible(false);
    }
}
