package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Brings up the map whose log tab the user selects in the status tabs.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class StatusTabChangeListener implements ChangeListener {

	private MeshMainFrame frame;

	StatusTabChangeListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void stateChanged(ChangeEvent ce) {
		frame.selectMapOfLogTab();
	}
}
