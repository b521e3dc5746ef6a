package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FrameActionListener implements ActionListener {

    private MeshMainFrame frame;

    //Constructor
    FrameActionListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Starts the live statistics.
     */
    public final void actionPerformed(ActionEvent ae) {
        frame.startLiveStat();
    }
}
