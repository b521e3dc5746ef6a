/*
 * Each menu action switches the main frame to its desktop view, as MainFrameTileButtonListener
 * does for the button.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainFrameTileItemListener implements ActionListener {
	private MeshMainFrame frame;

	MainFrameTileItemListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		frame.switchToDesktop();
	}
}
