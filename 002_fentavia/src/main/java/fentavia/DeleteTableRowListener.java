package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Deletes the selected row of the loaded MIB table when the Delete Table Row button is pressed.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class DeleteTableRowListener implements ActionListener {

	private MeshMainFrame frame;

	DeleteTableRowListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		frame.mainTabs.setSelectedIndex(1);
		frame.mibPanel.deleteRow();
	}
}
