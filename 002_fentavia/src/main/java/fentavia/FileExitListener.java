/*
 * Forwards the exit action, together with its event, to the main frame's
 * jMenuFileExit_actionPerformed handler.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FileExitListener implements ActionListener {

	private MeshMainFrame adaptee;

  	FileExitListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
 	    adaptee.jMenuFileExit_actionPerformed(e);
    }

}
