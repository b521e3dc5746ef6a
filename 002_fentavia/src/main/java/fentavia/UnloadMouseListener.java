package fentavia;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for the mouse hovering actions on the unload button.
 */
final class UnloadMouseListener extends MouseAdapter {

    private MeshMainFrame frame;

    //Constructor
    UnloadMouseListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Changes the unload button text colour to red.
     */
    public final void mouseEntered(MouseEvent e) {
        frame.unloadButton.setForeground(Color.red);
    }

    /**
     * Changes the unload button text colour to black.
     */
    public final void mouseExited(MouseEvent e) {
        frame.unloadButton.setForeground(Color.black);
    }
}
