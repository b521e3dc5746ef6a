/*
 * A timer task that refreshes the watcher's statistics. It passes true on its first run only and
 * false on every run after that.
 */
package fentavia;

import java.util.TimerTask;

final class StatWatcherTask extends TimerTask {
	private StatWatcher watcher;
	private boolean firstRun;

	StatWatcherTask(StatWatcher sw) {
		firstRun = true;
		watcher = sw;
	}

	public final void run() {
		watcher.refreshStatistics(firstRun);
		if (firstRun)
			firstRun = false;
	}

}
