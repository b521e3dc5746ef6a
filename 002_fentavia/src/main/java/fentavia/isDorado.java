/*
 * Probes an SNMP agent for an accepted node type, derives a MAC string and, on success, starts a
 * NodeStatusReporterThread for the node. check first reads one OID, accepting M2000, M5000, M35 or
 * M36. Otherwise it reads a second OID whose value must contain M8000 or M9000. The first path
 * decodes a serial string into the MAC, and the second reads an interface address. Each step
 * resets the object ID on the caller's SnmpTarget.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

/**
 * A class to get the connection status and determine whether it is Dorado series
 */
public class isDorado {

	public static boolean check(SnmpTarget snmpTarg, String ip) {

		snmpTarg.setObjectID(".1.3.6.1.4.1.14125.2.1.1.5.0");
		String nodeType = snmpTarg.snmpGet();
		// isM2000 stays true for all four first-OID types, not only M2000; it becomes false only
		// on the second-OID path.
		boolean isM2000 = true;
		if(nodeType == null || nodeType.equals("NULL")
				|| !(nodeType.equals("M2000") || nodeType.equals("M5000") || nodeType.equals("M35") || nodeType.equals("M36"))) {
			snmpTarg.setObjectID(".1.3.6.1.4.1.14125.1.1.1.3.0");
			nodeType = snmpTarg.snmpGet();
			if(nodeType != null && !nodeType.equals("NULL")) {
				if(nodeType.indexOf("M8000") == -1 && nodeType.indexOf("M9000") == -1)
				return false;
			}
			else
				return false;
			isM2000 = false;
		}
		// The sysUpTime value from standard MIB-II is read before the MAC and passed unchanged to
		// the reporter thread.
		snmpTarg.setObjectID(".1.3.6.1.2.1.1.3.0");
		String sysuptime = snmpTarg.snmpGet();
		String macId = "";
		final int HALFLEN = 3;
		if(isM2000) {
			snmpTarg.setObjectID(".1.3.6.1.4.1.14125.1.1.1.4.0");
			String serial_str = snmpTarg.snmpGet();
			if(serial_str != null && !serial_str.equals("NULL")) {
				// charAt needs a string of at least 32 characters; a shorter one throws
				// StringIndexOutOfBoundsException, which is not caught here.
				if(serial_str.charAt(2) == 'Z' &&
					 serial_str.charAt(11) == 'Z' &&
				   serial_str.charAt(20) == 'Z' &&
				   serial_str.charAt(31) == 'Z') {
					   // All Good
				}
				else return false;
			}
			else return false;
			if(serial_str != null) {
				// Once Z is removed, every letter from G to Y becomes 3, so only characters that
				// parseInt can read in base 16 remain.
				serial_str = serial_str.replaceAll("Z","");
				serial_str = serial_str.replaceAll("G","3");
				serial_str = serial_str.replaceAll("H","3");
				serial_str = serial_str.replaceAll("I","3");
				serial_str = serial_str.replaceAll("J","3");
				serial_str = serial_str.replaceAll("K","3");
				serial_str = serial_str.replaceAll("L","3");
				serial_str = serial_str.replaceAll("M","3");
				serial_str = serial_str.replaceAll("N","3");
				serial_str = serial_str.replaceAll("O","3");
				serial_str = serial_str.replaceAll("P","3");
				serial_str = serial_str.replaceAll("Q","3");
				serial_str = serial_str.replaceAll("R","3");
				serial_str = serial_str.replaceAll("S","3");
				serial_str = serial_str.replaceAll("T","3");
				serial_str = serial_str.replaceAll("U","3");
				serial_str = serial_str.replaceAll("V","3");
				serial_str = serial_str.replaceAll("W","3");
				serial_str = serial_str.replaceAll("X","3");
				serial_str = serial_str.replaceAll("Y","3");

				int byte_count = 0;

				String temp[] = new String[6];

				//each character is a hexadecimal representation of 4-bits
				try {
					// Six groups of six characters, each split into three two-digit hex pairs,
					// yield 18 chars; e.g. the pair "4F" parses to 79.
					for(int i=0; i<2*HALFLEN; i++, byte_count=0) {
						temp[i] = serial_str.substring(6*i, 6*(i+1));
						for(int j=0; j<HALFLEN; j++) {
							String num = temp[i].substring(j*2, 2+(j*2));
							byte_count = Integer.parseInt(num, 16);
							macId += (char)byte_count;
						}
					}

					// A NumberFormatException skips the trim and keeps the chars built so far.
					macId = macId.trim();
				}
				catch(NumberFormatException e) {
					// Do nothing
				}
			}

		}
		else {
			snmpTarg.setObjectID(".1.3.6.1.2.1.2.2.1.6.2");
			macId = snmpTarg.snmpGet();
			// If the get returns null, snmpGetNext is tried up to twice; a non-null result has its
			// spaces turned into colons.
			if(macId == null) macId =  snmpTarg.snmpGetNext();
			if(macId == null) macId =  snmpTarg.snmpGetNext();
			if(macId == null) macId =  "00:00:00:00:00:00";
			else macId = macId.replaceAll(" ", ":").trim();
		}
		checkType checktype = new checkType();
		// A MAC rejected by checkMACType makes check return false without starting a reporter.
		if(!checktype.checkMACType(macId, false)) {
			return false;
		}
		// The thread gets whichever OID value was accepted as nodeType; check returns true without
		// waiting for it.
		NodeStatusReporterThread status = new NodeStatusReporterThread(sysuptime, macId, ip, nodeType);
		status.start();
		return true;
	}

	/**
	 * Converts an uptime string of comma separated parts (days, hours, minutes, seconds) into seconds
	 */
	static long uptimeToSeconds(String uptime) {
		if(uptime != null && !uptime.equals("NULL")) {
			long seconds = 0;
			String[] parts = uptime.split(",");
			int unit = 0;
			// parts are read from the last one, which holds the seconds
			for(int i = parts.length - 1; i >= 0; i--) {
				parts[i] = parts[i].trim();
				// Each part must hold its number before its first space, as in "3 hours"; a part
				// without a space throws from substring.
				int value = Integer.parseInt(parts[i].substring(0, parts[i].indexOf(" ")).trim());
				// unit counts from the end: 0 is seconds, 1 minutes, 2 hours, 3 days. So "1 days,
				// 2 hours, 3 minutes, 4 seconds" gives 4+180+7200+86400 = 93784; further parts add
				// nothing.
				if(unit == 3)
					seconds += (long)(value*24*60*60);
				else if(unit == 2)
					seconds += (long)(value*60*60);
				else if(unit == 1)
					seconds += (long)(value*60);
				else if(unit == 0)
					seconds += (long)value;
				unit++;
			}
			return seconds;
		}
		// A null or "NULL" uptime yields 0.
		return 0;
	}

}
