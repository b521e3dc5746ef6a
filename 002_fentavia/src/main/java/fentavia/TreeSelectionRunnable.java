package fentavia;

/**
 * Shows the MIB node selected in the tree, run once the tree has moved its selection.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class TreeSelectionRunnable implements Runnable {

	private MeshMainFrame frame;

	TreeSelectionRunnable(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void run() {
		frame.onMibNodeSelected();
	}
}
