package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Expands or collapses the Alarm Level panel when its arrow is clicked, and changes the arrow to
 * match.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class AlarmViewToggleListener extends MouseAdapter {

	private MeshMainFrame frame;

	AlarmViewToggleListener(MeshMainFrame reference) {
		this.frame = reference;
	}

	@Override
	public final void mouseClicked(MouseEvent me) {
		frame.alarmSettingsPanel.setVisible(!frame.alarmSettingsPanel.isVisible());
		frame.alarmViewToggle.setIcon(frame.alarmSettingsPanel.isVisible() ? frame.expandIcon : frame.collapseIcon);
	}
}
