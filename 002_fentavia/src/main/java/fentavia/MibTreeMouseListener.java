package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the MIB node the user clicks in the MIB tree.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MibTreeMouseListener extends MouseAdapter {

	private MeshMainFrame frame;

	MibTreeMouseListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void mouseClicked(MouseEvent me) {
		frame.onMibNodeSelected();
	}
}
