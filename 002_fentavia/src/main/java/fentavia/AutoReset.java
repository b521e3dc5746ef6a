package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

/**
 * Reboots the nodes of the NodeRebootWindow's reboot list: sets the reboot object that
 * createSnmpTarget prepared on each IP in list order (relays before the gateway, as the window's
 * help asks). The value is the reboot timeout in seconds, as MibPanel.setValue sends it to the
 * same object.
 *
 * @see fentavia.NodeRebootWindow
 */
final class AutoReset extends Thread {
	private Vector ipList;
	private SnmpTarget target;
	private String timeout;

	/**
	 * An empty timeout is saved when the field is left empty; it is sent as 1, the value
	 * MemoryMonitorListener sets to reboot a node.
	 */
	AutoReset(Vector ipList, SnmpTarget target, String timeout) {
		this.ipList = ipList;
		this.target = target;
		this.timeout = timeout.equals("") ? "1" : timeout;
	}

	/**
	 * A node that fails is printed and the next one is set all the same.
	 */
	public final void run() {
		for (int i = 0; i < ipList.size(); i++) {
			target.setTargetHost(ipList.get(i).toString());
			try {
				if (target.snmpSet(timeout) == null)
					System.out.println("Reboot of " + ipList.get(i) + " failed");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		target.releaseResources();
	}
}
