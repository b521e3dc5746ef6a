package fentavia;

import java.awt.Cursor;

/**
 * Starts the walk of the MIB panel's object once SnmpWalkAction has shown its message, then
 * gives back the frame's cursor that SnmpWalkAction set to wait.
 *
 * @see fentavia.SnmpWalkAction
 */
final class SnmpWalkTask implements Runnable {
	private MeshMainFrame frame;

	SnmpWalkTask(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void run() {
		frame.mibPanel.walkTree();
		frame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
