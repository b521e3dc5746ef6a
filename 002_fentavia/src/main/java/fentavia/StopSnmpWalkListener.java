package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stops a running SNMP walk when the Stop SNMPWalk button is pressed; the walk thread checks its
 * flag before each step.
 * 
 * @see	fentavia.SnmpWalkThread
 */
final class StopSnmpWalkListener implements ActionListener {

	private MeshMainFrame frame;

	StopSnmpWalkListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		if (frame.mibPanel.oidWalker != null) {
			frame.mibPanel.oidWalker.stopped = true;
		}
	}
}
