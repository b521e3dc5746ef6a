package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a move of the Alarm Beep slider on to the alarm panel.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class BeepSliderChangeListener implements ChangeListener {

	private MeshMainFrame frame;

	BeepSliderChangeListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void stateChanged(ChangeEvent ce) {
		frame.beepLevelChanged();
	}
}
