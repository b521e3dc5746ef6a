/*
 * Snmp-get handler: selects main tab 1 and then asks the MIB panel to fetch its value.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpGetListener implements ActionListener {
	private MeshMainFrame frame;

	SnmpGetListener(MeshMainFrame frame){
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae){
		frame.mainTabs.setSelectedIndex(1);
		frame.mibPanel.getValue();
	}
}
