/*
 * Window handler: when the main frame begins closing, it asks the frame to delete its files.
 */
package fentavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class MeshMainFrameClosingListener extends WindowAdapter {
	private MeshMainFrame frame;

	MeshMainFrameClosingListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void windowClosing(WindowEvent we){
		frame.deleteFiles();
	}
}
