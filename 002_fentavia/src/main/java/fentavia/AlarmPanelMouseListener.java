package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class AlarmPanelMouseListener extends MouseAdapter {
	private AlarmPanel panel;

	AlarmPanelMouseListener(AlarmPanel ap) {
		panel = ap;
	}

	/**
	 * Any mouse click on the table shows the details of the selected alarm.
	 */
	public final void mouseClicked(MouseEvent me) {
		panel.showAlarmDetails();
	}
}
