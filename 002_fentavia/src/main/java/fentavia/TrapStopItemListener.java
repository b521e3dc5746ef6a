package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops the trap receiver when Settings &gt; End Trap is chosen.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class TrapStopItemListener implements ActionListener {

	private MeshMainFrame frame;

	TrapStopItemListener(MeshMainFrame reference) {
		this.frame = reference;
	}

	/**
	 * Acts only while the receiver runs, that is while the stop button is enabled.
	 */
	public final void actionPerformed(ActionEvent ae) {
		if (frame.trapStopButton.isEnabled()) {
			frame.trapStopButton.setEnabled(false);
			frame.trapStartButton.setEnabled(true);
			frame.alarmPanel.stopButton_pressed();
		}
	}
}
