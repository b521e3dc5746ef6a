package fentavia;

import java.util.TimerTask;

/**
 * The NodeRebootWindow timer's task when the Now box is ticked: one second after Start,
 * then once per period. Each run reboots the nodes of the reboot list.
 */
final class NodeRebootNowTask extends TimerTask {
	private NodeRebootWindow window;

	NodeRebootNowTask(NodeRebootWindow window) {
		this.window = window;
	}

	public final void run() {
		NodeRebootWindow.rebootNodes(window);
	}
}
