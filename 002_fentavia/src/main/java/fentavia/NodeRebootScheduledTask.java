package fentavia;

import java.util.TimerTask;

/**
 * The NodeRebootWindow timer's task when the Now box is not ticked: at the start time,
 * then once per period. Each run reboots the nodes of the reboot list.
 */
final class NodeRebootScheduledTask extends TimerTask {
	private NodeRebootWindow window;

	NodeRebootScheduledTask(NodeRebootWindow window) {
		this.window = window;
	}

	public final void run() {
		NodeRebootWindow.rebootNodes(window);
	}
}
