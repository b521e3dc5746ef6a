package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener that opens the <code>TrapAgentDialog</code>.
 * 
 * @see TrapAgentDialog
 */
final class TrapAgentButtonListener implements ActionListener {
	private MeshMainFrame frame;

	/**
	 * Constructs a TrapAgentButtonListener with specified MeshMainFrame
	 * 
	 * @param frame
	 *            MeshMainFrame
	 */
	TrapAgentButtonListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	/**
	 * When invoked, a Trap Agent Dialog will be shown.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// A new dialog is created on every invocation. Nothing here reuses or closes an earlier
		// one.
		TrapAgentDialog dlg = new TrapAgentDialog(frame, frame, false);

		MeshMainFrame.centerAndShow(dlg);
	}
}
