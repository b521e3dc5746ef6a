/*
 * A timer task that refreshes the container's map on every scheduled run.
 */
package fentavia;

import java.util.TimerTask;

final class L2MapRefreshTask extends TimerTask {
	private L2MapContainer container;

	L2MapRefreshTask(L2MapContainer container) {
		this.container = container;
	}

	public final void run() {
		container.refreshMap();
	}

}
