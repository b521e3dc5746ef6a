package fentavia;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes a move of the Warning Msg slider on to the alarm panel.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MsgSliderChangeListener implements ChangeListener {

	private MeshMainFrame frame;

	MsgSliderChangeListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void stateChanged(ChangeEvent ce) {
		frame.msgLevelChanged();
	}
}
