/*
 * Turns each completed SNMP table fetch into per-interface traffic rates for an ApUnit. Column 0
 * of the table names the interfaces to measure. A separate SnmpTarget, built from the table's
 * host, version and credentials, reads the interface count, walks the interface descriptions, then
 * reads uptime and octet counters. Each rate is a counter delta divided by the uptime delta.
 * Uptime and the last counters persist across calls, and results go to apUnit.interfaceRates as
 * "name-in-out" strings, replacing the previous round's.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

final class InterfaceTrafficListener implements SnmpTableListener {

	private int snmpVersion = 1;

	private long uptime = 0;
	private long previousUptime = 0;
	private Vector previousCounters = new Vector();
	private Vector ifValues = new Vector();

	private ApUnit apUnit;

	public InterfaceTrafficListener(final ApUnit apUnit) {
		super();

		this.apUnit = apUnit;
	}

	public final void tableChanged(final SnmpTableEvent event) {
		final SnmpTable stbl = (SnmpTable) event.getSource();

		// Only the end-of-table event of type 3 is handled; partial and other events return at
		// once.
		if (!event.isEndOfTable()) {
			return;
		}

		if (event.getType() != 3) {
			return;
		}

		int ifCount = 0;
		String ansEntryNum = null;
		String intfName = null;
		String inSpeed = null;
		String outSpeed = null;

		ifValues.removeAllElements();

		int rowsAvailable;

		// An empty table with error code 22 ends the call unchanged. Other empty tables carry on,
		// clearing apUnit.interfaceRates without adding any rates.
		if ((rowsAvailable = stbl.getRowCount()) == 0) {
			if (stbl.getErrorCode() == 22) {
				return;
			}
		}
		for (int i = 0; i < rowsAvailable; i++) {
			ifValues.add(stbl.getValueAt(i, 0));
		}
		SnmpTarget target = new SnmpTarget();

		snmpVersion = stbl.getSnmpVersion();

		target.setSnmpVersion(snmpVersion);

		if (snmpVersion != 3) 
			target.setCommunity(stbl.getCommunity());
		else 
		{
			target.setPrincipal(stbl.getPrincipal());
			target.setAuthPassword(stbl.getAuthPassword());
			target.setAuthProtocol(21);
			target.setPrivPassword(stbl.getPrivPassword());
			target.setSecurityModel(3);
			target.manage_v3_tables();
		}

		target.setTargetHost(stbl.getTargetHost());
		target.setObjectID(".1.3.6.1.2.1.2.1.0");

		ansEntryNum = target.snmpGet();

		if (ansEntryNum == null) {
			return;
		}

		// ifNumber; the ifDescr walk below reads this many names, whatever their indices.
		ifCount = Integer.parseInt(ansEntryNum);

		Vector ifNames = new Vector();
		Vector ifIndexes = new Vector();

		target.setObjectID(".1.3.6.1.2.1.2.2.1.2");
		for (int i = 1; i <= ifCount; i++) {
			ifNames.add(target.snmpGetNext());
			// snmpGetNext moves the target's OID on, so each pass reads the next description. The
			// text after the column prefix is that interface's index.
			ifIndexes.add(target.getObjectID(0).substring(".1.3.6.1.2.1.2.2.1.2.".length()));
		}

		previousUptime = uptime;

		target.setObjectID(".1.3.6.1.2.1.25.1.1.0");
		ansEntryNum = target.snmpGet();
		long res = 0;

		if (ansEntryNum == null) {
			res = 0;
		} else {
			String[] splitAns;
			// The reply is read as number-word pairs split on single spaces, and only the numbers
			// count. For example, 8 tokens for 1 day, 2 hours, 3 minutes, 4 seconds give 86400 +
			// 7200 + 180 + 4 = 93784. Any other token count leaves 0, as a null reply does.
			splitAns = ansEntryNum.split(" ");
			switch (splitAns.length) {
			case 2:
				res = Long.parseLong(splitAns[0]);
				break;
			case 4:
				res = Long.parseLong(splitAns[0]) * 60 + Long.parseLong(splitAns[2]);
				break;
			case 6:
				res = Long.parseLong(splitAns[0]) * 3600 + Long.parseLong(splitAns[2]) * 60 + Long.parseLong(splitAns[4]);
				break;
			case 8:
				res = Long.parseLong(splitAns[0]) * 86400 + Long.parseLong(splitAns[2]) * 3600 + Long.parseLong(splitAns[4]) * 60 + Long.parseLong(splitAns[6]);
				break;
			}
		}

		uptime = res;

		if (apUnit.interfaceRates.size() > 0)
			apUnit.interfaceRates.removeAllElements();

		int index;

		for (int i = 0; i < ifNames.size(); i++) {
			if ((index = ifValues.indexOf(ifNames.get(i))) != -1) {
				String vlanName = ifNames.get(i).toString();
				// ifIndexes holds the SNMP index of ifNames entry i (ifInOctets/ifOutOctets).
				target.setObjectID(".1.3.6.1.2.1.2.2.1.10." + ifIndexes.get(i));
				inSpeed = target.snmpGet();
				target.setObjectID(".1.3.6.1.2.1.2.2.1.16." + ifIndexes.get(i));
				outSpeed = target.snmpGet();
				// An interface gets a rate only if both counters were read and uptime advanced by
				// more than 200 since the last call. Otherwise its stored counters are left as
				// they were. Example: in 5000, previous 2000, uptime delta 300 gives (5000 - 2000)
				// / 300 = 10, using integer division.
				if (inSpeed != null && outSpeed != null && (uptime - previousUptime) > 200) {
					long prevInSpeed = 0, prevOutSpeed = 0;
					// Previous counters are stored as "name-in-out" and matched by the whole name,
					// which may hold "-" itself. With no stored entry, both count as 0.
					for (int j = 0; j < previousCounters.size(); j++) {
						String tempPrevCounters = previousCounters.get(j).toString();
						String[] speedVals;
						if (tempPrevCounters.startsWith(vlanName + "-")
								&& (speedVals = tempPrevCounters.substring(vlanName.length() + 1).split("-")).length == 2) {
							prevInSpeed = Long.parseLong(speedVals[0]);
							prevOutSpeed = Long.parseLong(speedVals[1]);
							previousCounters.remove(j);
							break;
						}
					}
					apUnit.interfaceRates.addElement(vlanName+"-"+((Long.parseLong(inSpeed) - prevInSpeed) / (uptime - previousUptime))+"-"+((Long.parseLong(outSpeed) - prevOutSpeed) / (uptime - previousUptime)));
					previousCounters.addElement(vlanName + "-" + inSpeed + "-" + outSpeed);
				}
			}
		}
	}
}
