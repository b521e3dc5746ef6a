/*
 * Forwards each click of the open-map button to the main frame, which runs the file choosing and
 * loading; nothing from the event is used.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameOpenMapButtonListener implements ActionListener {

	private MeshMainFrame adaptee;

	MainFrameOpenMapButtonListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // Same effect as MainFrameOpenMapItemListener: both only call openMapFile.
        adaptee.openMapFile();
    }
}
