package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameTabListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameTabListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		MeshMainFrame frm = frame;
		// Switches to tab index 1 and activates the MIB panel.
		frm.mainTabs.setSelectedIndex(1);
		frm.mibPanel.getValue();
	}
}
