package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlarmPanelMouseListener extends MouseAdapter {
	private AlarmPanel panel;

	AlarmPanelMouseListener(AlarmPanel ap) {
		panel = ap;
	}

	/**
	 * Any mouse click on the panel opens the alarm list.
	 */
	public final void mouseClicked(MouseEvent me) {
		AlarmPanel ap = panel;
		ap.showAlarmList();
	}
}
