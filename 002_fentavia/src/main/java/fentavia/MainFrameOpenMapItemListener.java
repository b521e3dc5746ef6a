/*
 * Forwards each choice of the open-map menu item to the main frame's openMapFile; the event's
 * source, command and modifiers are never read.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameOpenMapItemListener implements ActionListener {

	private MeshMainFrame adaptee;
	
	MainFrameOpenMapItemListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) {
        // Same effect as MainFrameOpenMapButtonListener: both only call openMapFile.
        adaptee.openMapFile();
    }
	
}
