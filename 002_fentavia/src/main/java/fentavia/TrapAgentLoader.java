package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.net.DatagramSocket;
import java.net.InetAddress;

import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * Sets the trap destination of every node in the list to this NMS's address, that is the local
 * address the NMS reaches the node from, and marks each node's label: a tick when the node took
 * it, a cross when not.
 * 
 * @see TrapAgentDialog
 */
final class TrapAgentLoader implements Runnable {

	/**
	 * The private MIB's trap destination object (IpAddress, read-write).
	 */
	static final String TRAP_DESTINATION_OID = ".1.3.6.1.4.1.14125.2.4.1.0";

	private TrapAgentDialog dialog;

	TrapAgentLoader(TrapAgentDialog dialog) {
		this.dialog = dialog;
	}

	public final void run() {
		Object[] list = dialog.ipList.toArray();
		dialog.progressBar.setMaximum(list.length);
		SnmpTarget target = new SnmpTarget();

		for (int i = 0; i < list.length; i++) {
			// nodeListPanel holds one label per node, in the order of ipList.
			JLabel nodeLabel = (JLabel) dialog.nodeListPanel.getComponent(i);
			target.setTargetHost(list[i].toString());
			if (dialog.versionCombo.getSelectedIndex() == 0) {
				target.setSnmpVersion(1);
				target.setCommunity(dialog.communityField.getOtherText());
			} else {
				target.setSnmpVersion(3);
				target.setPrincipal(dialog.userNameField.getText());
				target.setAuthPassword(dialog.authPasswordField.getOtherText());
				target.setPrivPassword(dialog.privPasswordField.getOtherText());
				target.setAuthProtocol(21);
			}
			nodeLabel.setIcon(target.create_v3_tables() != -1 && setTrapDestination(target) ? dialog.tickIcon
					: dialog.crossIcon);

			dialog.progressBar.setValue(i + 1);
			dialog.progressLabel.setText(dialog.progressBar.getString());
			dialog.nodeListPanel.repaint();
		}

		dialog.doneButton.setEnabled(true);
		dialog.backButton.setEnabled(true);
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
	}

	/**
	 * Sets the node's trap destination to the local address of the route to it.
	 * 
	 * @return true if the node answered the set
	 */
	private boolean setTrapDestination(SnmpTarget target) {
		try {
			DatagramSocket route = new DatagramSocket();
			route.connect(InetAddress.getByName(target.getTargetHost()), 162);
			String nmsAddress = route.getLocalAddress().getHostAddress();
			route.close();
			// The value is typed IpAddress by the MIB.
			target.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");
			target.setObjectID(TRAP_DESTINATION_OID);
			return target.snmpSet(nmsAddress) != null;
		} catch (Exception e) {
			return false;
		}
	}
}
