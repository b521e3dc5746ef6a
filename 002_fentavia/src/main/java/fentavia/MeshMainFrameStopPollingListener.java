package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameStopPollingListener implements ActionListener {
	private MeshMainFrame frame;

	MeshMainFrameStopPollingListener(MeshMainFrame mmf) {
		frame = mmf;
	}

	/**
	 * This action stops the frame's polling and starts nothing itself.
	 */
	public final void actionPerformed(ActionEvent ae) {
		MeshMainFrame mmf = frame;
		mmf.stopPolling();
	}
}
