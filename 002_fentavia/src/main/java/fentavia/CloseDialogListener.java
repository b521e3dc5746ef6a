package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseDialogListener implements ActionListener {

    private BlockList list;

    //Constructor
    CloseDialogListener(BlockList list) {
        this.list = list;
    }

    /**
     * Closes the block list dialog.
     */
    public final void actionPerformed(ActionEvent e) {
        list.dispose();
    }
}
