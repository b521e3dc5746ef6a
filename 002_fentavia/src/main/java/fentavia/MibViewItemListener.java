package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the MIB tab of the parent <code>MeshMainFrame</code> when View &gt; Mib View is chosen
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MibViewItemListener implements ActionListener {

	private MeshMainFrame frame;

	MibViewItemListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	/**
	 * Index 1 is the MIB tab; its own shown listener brings up the MIB panel.
	 */
	public final void actionPerformed(ActionEvent ae) {
		frame.mainTabs.setSelectedIndex(1);
	}
}
