/*
 * Passes every action to the frame's startLiveStat, ignoring the event, so any button or item
 * wired to this listener behaves the same.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LiveStatStartListener implements ActionListener {

    private MeshMainFrame frame;

    //Constructor
    LiveStatStartListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Starts the live statistics.
     */
    public final void actionPerformed(ActionEvent ae) {
        frame.startLiveStat();
    }
}
