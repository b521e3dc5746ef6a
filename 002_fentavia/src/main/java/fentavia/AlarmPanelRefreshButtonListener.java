/*
 * Refresh-button handler: every action event asks the alarm panel given at construction to refresh
 * itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelRefreshButtonListener implements ActionListener {
	private AlarmPanel panel;

	AlarmPanelRefreshButtonListener(AlarmPanel panel){
		this.panel = panel;
	}

	public final void actionPerformed(ActionEvent ae){
		panel.refresh();
	}
}
