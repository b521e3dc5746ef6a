package fentavia;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Listener for the mouse hovering actions on the load button.
 */

final class LoadMouseListener extends MouseAdapter {

    private MeshMainFrame frame;

    //Constructor
    LoadMouseListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Changes the load button text colour to red.
     */
    public final void mouseEntered(MouseEvent e) {
        frame.loadButton.setForeground(Color.red);
    }

    /**
     * Changes the load button text colour to black.
     */
    public final void mouseExited(MouseEvent e) {
        frame.loadButton.setForeground(Color.black);
    }
}
