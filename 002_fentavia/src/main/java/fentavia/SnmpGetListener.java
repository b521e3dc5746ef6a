package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpGetListener implements ActionListener {
	private MeshMainFrame frame;

	SnmpGetListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		MeshMainFrame frm = frame;
		// Switches to tab index 1 and gets the selected object's value.
		frm.mainTabs.setSelectedIndex(1);
		frm.mibPanel.getValue();
	}
}
