package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class StatWatcherButtonListener implements ActionListener {
	private StatWatcher watcher;

	StatWatcherButtonListener(StatWatcher watcher){
		this.watcher = watcher;
	}

	/**
	 * Passes the event unchanged to the watcher's closeButton handler.
	 */
	public final void actionPerformed(ActionEvent ae){
		watcher.closeButton_actionPerformed(ae);
	}
}
