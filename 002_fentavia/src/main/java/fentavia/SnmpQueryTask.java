package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.ImageIcon;

/**
 * This task establishes the communication to nodes, and gets values from them.
 * Mode 0 relay Mode 1 client relay Mode 2 AP Mode 3 AP Router Mode 4 Dual radio
 * relay Mode 5 Dual radio client relay Mode 6 Dual radio AP
 */

final class SnmpQueryTask implements Runnable {

	private SnmpTarget snmpTarget;

	private DynamicTable table;

	private int mode = 0;

	/**
	 * This constructor has three arguments, one is the snmpTarget, which we can
	 * operate on the node. Another is the mode value, that represents how we
	 * parse MIB values. The other is the table, where the information read from
	 * nodes will be displayed
	 * 
	 * @param snmpTarget
	 *            SnmpTarget
	 * @param mode
	 *            int
	 * @param table
	 *            DynamicTable
	 */
	public SnmpQueryTask(SnmpTarget snmpTarget, int mode, DynamicTable table) {
		this.snmpTarget = snmpTarget;
		this.table = table;
		this.mode = mode;
	}

	/**
	 * run method gathers and displays the information.
	 */
	public final void run() {

		// mode 0: relay
		if (this.mode == 0) {

			try {

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-STATUS-MIB.mib");

				// Each snmpGetNext below continues from the object last read. The rows they fill
				// therefore depend on this start object and on call order, and a get placed
				// between them would shift every following value.
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.3.2.1.0");
				table.setValueAt(snmpTarget.snmpGet(), 0, 1);

				// the following values are read one after another
				table.setValueAt(snmpTarget.snmpGetNext(), 1, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 2, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 3, 1);

				// Row 4 is skipped in this walk and filled from the private MIB at the end of this
				// block.
				table.setValueAt(snmpTarget.snmpGetNext(), 5, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 6, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 7, 1);

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");

				// An explicit object ID is set, so this read does not depend on where the walk
				// above stopped.
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.1.6.0");
				table.setValueAt(snmpTarget.snmpGet(), 4, 1);

			} catch (Exception e) {

				// Any failure clears the whole table, including values already written, and
				// leaves the failed icon that setEmpty shows.
				e.printStackTrace();

				// set the entire table's value empty
				table.setEmpty();
				return;
			}

		}

		// mode 1: client relay
		else if (this.mode == 1) {

			try {

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-STATUS-MIB.mib");

				// This is the same start object and order as modes 4 and 5. Rows are filled out of
				// order to match the table layout.
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.3.1.1.0");
				table.setValueAt(snmpTarget.snmpGet(), 2, 1);

				// skip the next value
				snmpTarget.snmpGetNext();

				// If no value came back, trim() throws. The catch below then clears the table.
				String dns = snmpTarget.snmpGetNext().trim();
				table.setValueAt(dns, 6, 1);

				String dhcp = snmpTarget.snmpGetNext();
				table.setValueAt(dhcp, 4, 1);

				String version = snmpTarget.snmpGetNext();
				table.setValueAt(version, 0, 1);

				String linkStatus = snmpTarget.snmpGetNext();
				table.setValueAt(linkStatus, 7, 1);

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");

				// get the client radio name
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.1.0");
				// Codes that toRadioModeName does not list show as "Unknown".
				table.setValueAt(toRadioModeName(snmpTarget.snmpGet()), 3, 1);

				// get the Access Point MAC
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.1.6.0");
				table.setValueAt(snmpTarget.snmpGet(), 1, 1);

				// authentication type
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.10.1.0");
				// Authentication and encryption are read separately and combined into one cell by
				// toSecurityMode.
				String authType = snmpTarget.snmpGet();

				// encryption type
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.10.2.0");
				String encryptType = snmpTarget.snmpGet();

				// get security type (authentication and encryption)
				table.setValueAt(toSecurityMode(authType, encryptType), 5, 1);

			} catch (Exception e) {

				e.printStackTrace();

				// set the entire table's value empty
				table.setEmpty();
				return;
			}

		}

		// mode 2: AP
		// mode 3: AP router
		else if (this.mode == 2 || this.mode == 3) {

			try {

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-STATUS-MIB.mib");

				// Modes 2 and 3 put three consecutive status values in rows 1 to 3 and the MAC in
				// row 0.
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.3.2.5.0");
				table.setValueAt(snmpTarget.snmpGet(), 1, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 2, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 3, 1);

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");

				// get the Access Point MAC
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.1.6.0");
				table.setValueAt(snmpTarget.snmpGet(), 0, 1);

			} catch (Exception e) {

				e.printStackTrace();

				// set the entire table's value empty
				table.setEmpty();
				return;
			}

		}

		// mode 4: Dual radio relay
		// mode 5: Dual radio client relay
		else if (this.mode == 4 || this.mode == 5) {

			try {

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-STATUS-MIB.mib");

				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.3.1.1.0");
				table.setValueAt(snmpTarget.snmpGet(), 2, 1);

				// skip the next value
				snmpTarget.snmpGetNext();

				String dns = snmpTarget.snmpGetNext().trim();
				table.setValueAt(dns, 6, 1);

				String dhcp = snmpTarget.snmpGetNext();
				table.setValueAt(dhcp, 4, 1);

				String version = snmpTarget.snmpGetNext();
				table.setValueAt(version, 0, 1);

				table.setValueAt(snmpTarget.snmpGetNext(), 7, 1);

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");

				// get the client radio name
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.1.0");
				table.setValueAt(toRadioModeName(snmpTarget.snmpGet()), 3, 1);

				// get the Access Point MAC
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.1.6.0");
				// The two getNext calls below continue from the MAC object. Rows 9 and 10 hold
				// whatever objects follow it in the agent's order.
				table.setValueAt(snmpTarget.snmpGet(), 1, 1);

				// link address and the value following it
				String linkStatus = snmpTarget.snmpGetNext();
				table.setValueAt(linkStatus, 9, 1);
				table.setValueAt(snmpTarget.snmpGetNext(), 10, 1);

				// the link is down when no usable address was read
				String linkDownStatus = "Up";
				if (linkStatus == null || linkStatus.equals("NULL")) {
					linkDownStatus = "Down";
				} else if (linkStatus.equals("0.0.0.0")) {
					linkDownStatus = "Down";
				} else if (linkStatus.equals("")) {
					linkDownStatus = "Down";
				} else if (linkStatus.equals("10.64.64.64")) {
					linkDownStatus = "Down";
				}
				table.setValueAt(linkDownStatus, 11, 1);

				// authentication type
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.10.1.0");
				String authType = snmpTarget.snmpGet();

				// encryption type
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.10.2.0");
				String encryptType = snmpTarget.snmpGet();

				// get security type (authentication and encryption)
				table.setValueAt(toSecurityMode(authType, encryptType), 5, 1);

				// get the IP mode
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.1.1.0");
				String ipMode = snmpTarget.snmpGet();

				String detectedIpMode = "Unknown";
				// A value such as "x(2)" is cut to "2" before parsing. A non-numeric value throws
				// and clears the table. Numbers other than 1 to 3 leave "Unknown".
				if (ipMode != null && !ipMode.equals("NULL")) {
					if (ipMode.indexOf("(") != -1) {
						ipMode = ipMode.substring(ipMode.indexOf("(") + 1, ipMode.indexOf(")"));
					}
					switch (Integer.parseInt(ipMode)) {
					case 1: {
						detectedIpMode = "DHCP";
						break;
					}
					case 2: {
						detectedIpMode = "Static IP";
						break;
					}

					case 3: {
						detectedIpMode = "PPPoE";
						break;
					}
					}
				}
				table.setValueAt(detectedIpMode, 8, 1);

			} catch (Exception e) {

				e.printStackTrace();

				// set the entire table's value empty
				table.setEmpty();
				return;
			}

		}

		// mode 6: Dual radio AP
		else if (this.mode == 6) {
			try {
				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-STATUS-MIB.mib");

				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.3.2.5.0");
				// Mode 6 puts the status values in rows 5 to 7, unlike modes 2 and 3.
				table.setValueAt(snmpTarget.snmpGet(), 5, 1);
				table.setValueAt(snmpTarget.snmpGetNext(), 6, 1);
				table.setValueAt(snmpTarget.snmpGetNext(), 7, 1);

				// load MIB
				snmpTarget.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");

				// mac
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.1.6.0");
				table.setValueAt(snmpTarget.snmpGet(), 4, 1);

				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.11.1.0");
				// The walk starts here. band1 goes to row 0, the next value decides row 3, and the
				// following two give row 0's security mode.
				String band1 = snmpTarget.snmpGet();
				String band2g = snmpTarget.snmpGetNext();
				// Any "1" in the text means Gateway. For example, "x(1)" and "11" give Gateway,
				// and "x(2)" gives Relay.
				table.setValueAt(band2g.indexOf("1") == -1 ? "Relay" : "Gateway", 3, 1);

				// security mode
				String authType = snmpTarget.snmpGetNext();
				String encryptType = snmpTarget.snmpGetNext();
				table.setValueAt(band1 + "/" + toSecurityMode(authType, encryptType), 0, 1);

				// first entry: value / security mode / enable state
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.3.0");
				band1 = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.7.0");
				authType = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.8.0");
				encryptType = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.2.0");
				String state = snmpTarget.snmpGet();
				table.setValueAt(band1 + "/" + toSecurityMode(authType, encryptType) + "/" + toEnableState(state), 1, 1);

				// second entry: value / security mode / enable state
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.3.1");
				band1 = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.7.1");
				authType = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.8.1");
				encryptType = snmpTarget.snmpGet();
				snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.2.1");
				state = snmpTarget.snmpGet();
				table.setValueAt(band1 + "/" + toSecurityMode(authType, encryptType) + "/" + toEnableState(state), 2, 1);

			} catch (Exception e) {

				e.printStackTrace();

				// set the entire table's value empty
				table.setEmpty();
				return;
			}

		}

		// This runs for every mode but a caught failure, also for modes outside 0 to 6 where
		// nothing was read.
		this.table.mainFrame.setTableIcon(new ImageIcon("./img/success.gif"));
	}

	/**
	 * translate the enable state
	 * 
	 * @param temp
	 *            String
	 * @return String
	 */
	private static String toEnableState(String temp) {
		String status = "Unknown";
		// Only 1 gives "Enable" and any other number gives "Disable". Null or "NULL" gives
		// "Unknown". Non-numeric text throws to the caller.
		if (temp != null && !temp.equals("NULL")) {
			if (temp.indexOf("(") != -1) {
				temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
			}
			switch (Integer.parseInt(temp)) {
			case 1: {
				status = "Enable";
				break;
			}
			default: {
				status = "Disable";
			}
			}
		}
		return status;
	}

	/**
	 * translate the radio mode name
	 * 
	 * @param temp
	 *            String
	 * @return String
	 */
	private static String toRadioModeName(String temp) {
		String radioMode = "Unknown";
		if (temp != null && !temp.equals("NULL")) {
			if (temp.indexOf("(") != -1) {
				temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
			}
			// Codes 4, 8 and anything above 9 stay "Unknown", and 6 and 7 share one name. For
			// example, "x(3)" gives the b/g Mixed name.
			switch (Integer.parseInt(temp)) {
			case 1: {
				radioMode = "802.11a (5GHz/54Mbps)";
				break;
			}
			case 2: {
				radioMode = "802.11b (2GHz/11Mbps)";
				break;
			}
			case 3: {
				radioMode = "802.11b/g Mixed (2GHz/54Mbps)";
				break;
			}
			case 5: {
				radioMode = "802.11a turbo static (5GHz/108Mbps)";
				break;
			}
			case 6:
			case 7: {
				radioMode = "802.11 SuperG (2GHz)";
				break;
			}
			case 9: {
				radioMode = "802.11g Only (2GHz/54Mbps)";
				break;
			}
			}
		}
		return radioMode;
	}

	/**
	 * translate the security mode
	 * 
	 * @param temp1
	 *            String
	 * @param temp2
	 *            String
	 * @return String
	 */
	private static String toSecurityMode(String temp1, String temp2) {
		String auth = null;
		String encrypt = null;
		String authentication = null;
		String encryption = null;
		// Both values must be present. If either is null or "NULL", the result is "Unknown".
		if (temp1 != null && temp2 != null) {
			if (!temp1.equals("NULL") && !temp2.equals("NULL")) {
				if (temp1.indexOf("(") != -1) {
					auth = temp1.substring(temp1.indexOf("(") + 1, temp1.indexOf(")"));
				} else {
					auth = temp1;
				}
				// The WPA names end in "-" so that a cipher name can be appended.
				switch (Integer.parseInt(auth)) {
				case 1: {
					authentication = "Open-System";
					break;
				}
				case 2: {
					authentication = "Shared";
					break;
				}
				case 5: {
					authentication = "WPA-";
					break;
				}
				case 6: {
					authentication = "WPAPSK-";
					break;
				}
				case 7: {
					authentication = "WPA2-";
					break;
				}
				case 8: {
					authentication = "WPA2PSK-";
					break;
				}
				case 9: {
					authentication = "WPA-MIXED-";
					break;
				}
				case 10: {
					authentication = "WPAPSK-MIXED-";
					break;
				}
				default: {
					authentication = "Unknown";
				}
				}

				if (temp2.indexOf("(") != -1) {
					encrypt = temp2.substring(temp2.indexOf("(") + 1, temp2.indexOf(")"));
				} else {
					encrypt = temp2;
				}

				// Auth 8 with encryption 3 gives "WPA2PSK-AES". Encryption 1 puts WEP first, so
				// auth 1 gives "WEP-Open-System". Encryption 0 or an unlisted value returns the
				// bare authentication name, keeping any trailing "-".
				switch (Integer.parseInt(encrypt)) {

				case 1: {
					encryption = "WEP-" + authentication;
					break;
				}
				case 2: {
					encryption = authentication + "TKIP";
					break;
				}
				case 3: {
					encryption = authentication + "AES";
					break;
				}
				case 4: {
					encryption = authentication + "AUTO";
					break;
				}
				case 0:
				default: {
					encryption = authentication;
				}

				}
			} else {
				encryption = "Unknown";
			}
		} else {
			encryption = "Unknown";
		}
		return encryption;
	}
}
