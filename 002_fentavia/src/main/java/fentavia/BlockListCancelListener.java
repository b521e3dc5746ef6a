/*
 * Handles the block list's cancel action: the dialog is disposed, and no other BlockList method is
 * called before that.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class BlockListCancelListener implements ActionListener {

    private BlockList list;

    //Constructor
    BlockListCancelListener(BlockList list) {
        this.list = list;
    }

    /**
     * Closes the block list dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        list.dispose();
    }
}
