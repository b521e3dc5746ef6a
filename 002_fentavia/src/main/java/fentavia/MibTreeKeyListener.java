package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Passes the keys pressed in the MIB tree to the main window, which follows the arrow keys.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MibTreeKeyListener extends KeyAdapter {

	private MeshMainFrame frame;

	MibTreeKeyListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void keyPressed(KeyEvent ke) {
		frame.newtree_keyPressed(ke);
	}
}
