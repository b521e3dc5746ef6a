/*
 * Reads the main frame's trap setting through getTrapSetting and passes it to the alarm panel's
 * setSettings each time the action fires.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TrapSettingsListener implements ActionListener {

	private MeshMainFrame adaptee;

	TrapSettingsListener(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
	    adaptee.alarmPanel.setSettings(adaptee.getTrapSetting());
    }
}
