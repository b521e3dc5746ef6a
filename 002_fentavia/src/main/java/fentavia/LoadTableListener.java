package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Loads the selected MIB table from the target node when the Load Table button is pressed.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class LoadTableListener implements ActionListener {

	private MeshMainFrame frame;

	LoadTableListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		frame.mainTabs.setSelectedIndex(1);
		frame.mibPanel.reloadTable();
	}
}
