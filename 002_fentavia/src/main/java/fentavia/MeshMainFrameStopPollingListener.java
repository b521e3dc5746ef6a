/*
 * Stops the main frame's polling on every action it receives and never inspects the action event.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameStopPollingListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameStopPollingListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		frame.stopPolling();
	}
}
