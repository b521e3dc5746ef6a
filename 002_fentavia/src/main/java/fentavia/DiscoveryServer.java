/*
 * Runs repeated network scans on its own thread and reports the devices it finds to the map
 * container. Each pass opens a new version 1 session and sends a GET to the start address twice,
 * ten seconds apart. It then waits while callback checks each responder's vendor answer and
 * records matching addresses. After a pass the found list goes to the container and the thread
 * sleeps. prepareScan sets address, community, interval and port beforehand, and stopScan ends the
 * loop.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.Snmp3Message;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpOID;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Vector;

/*
 * Class DiscoveryServer
 *
 * It scans for all supported devices in the network.
 */

public class DiscoveryServer extends Thread implements SnmpClient {
	/**
	 * Cleared by stopScan and checked both by run and by the wait loop in scan.
	 */
	private boolean active = true;
	private String start = "255.255.255.255";
	private int port = 161;
	/**
	 * Pause between passes, in seconds.
	 */
	private int time = 60;
	/**
	 * When true, callback records only devices whose vendor answer matches.
	 */
	private boolean restrict = false;
	/**
	 * When true, each pass also runs the simplified discovery, which adds to the same found list.
	 */
	private boolean aclBasic = false;
	private String community = VersionClass.DEFAULT_RO_COMMUNITY;
	private Vector found = new Vector();
	private SnmpTarget target = new SnmpTarget();
	private SnmpAPI snmpAPI = null;
	private SnmpSession snmpSession = null;
	/**
	 * Set by callback or by the wait loop's timeout to end the current pass.
	 */
	private boolean interrupted = false;
	private UDPProtocolOptions address = new UDPProtocolOptions();
	private String[] basic = new String[3];
	private InterfaceDMapContainer container;

	public DiscoveryServer(InterfaceDMapContainer container) {
		snmpAPI = new SnmpAPI();
		this.container = container;
		basic[0] = "1.1.0";
	} //end constructor

	// finish the scanning, only between scans this can be done successfully
	public void stopScan() {
		active = false;
	}

	public void setFilter(boolean restricted) {
		restrict = restricted;
	}

	public void enableAPD(boolean enabled) {
		aclBasic = enabled;
	}

	public void prepareScan(String start, String communityRO, int time, int port) {
		active = true;
		this.start = start;
		community = communityRO;
		this.time = time;
		this.port = port;
	} //end prepareScan

	// loop ends - control by stop scan
	@Override
	public void run() {
		while (active) {
			found.clear();
			container.setStatus(" Scanning...");
			scan();
			// A stop during a pass skips reporting its partial results.
			if (!active) {
				container.setCompleteScan();
				return;
			}
			container.setReturn(found, restrict); // restriction to supported vendors
			try {
				container.setStatus(" Sleeping...");
				// Seconds are converted to milliseconds; an interrupt only cuts the sleep short.
				sleep(time * 1000);
			} catch (InterruptedException ee) {
			}
		}
		container.setCompleteScan();
	} //end run

	public void scan() {
		interrupted = false;
		address.setRemoteHost(start);
		address.setRemotePort(port);
		// Each pass closes the previous session and opens a new one with this object registered as
		// its client.
		if (snmpSession != null) {
			snmpSession.close();
		}
		snmpSession = new SnmpSession(snmpAPI);
		snmpSession.setVersion(1);
		snmpSession.setCommunity(community);
		snmpSession.addSnmpClient(this);
		SnmpPDU pdu = new SnmpPDU();
		pdu.setProtocolOptions(address);
		pdu.setCommand((byte) -96); // GET request
		if (aclBasic) {
			simplified_discoveryCode discovery = new simplified_discoveryCode(container, community);
			discovery.startScan(start, found);
		}
		for (int i = 0; i < basic.length; i++) {
			pdu.addNull(new SnmpOID(basic[i]));
		}
		try {
			snmpSession.open();
		} catch (SnmpException e) {
			return;
		}
		try {
			snmpSession.send(pdu);
			Thread.sleep (10000);
			snmpSession.send (pdu);
		} catch (SnmpException e) {
		} catch (Exception s) {
		}
		int i = 0;
		// Waits in 100 ms steps. After 150 steps, about 15 seconds, interrupted is set and the
		// next step closes the session. If active is cleared first, the loop ends without closing
		// it here.
		while (active) {
			try {
				Thread.sleep(100);
			} catch (Exception ex) {
			}
			if (interrupted) {
				snmpSession.close();
				return;
			} else if (i == 150) {
				interrupted = true;
			}
			i++;
		} //end while
	} //end scan

	/**
	 * Version 3 replies pass when the message did not fail authentication; other versions pass
	 * when the PDU's community equals the given one.
	 */
	public boolean authenticate(SnmpPDU pdu, String rCommunity) {
		if (pdu.getVersion() == 3) {
			Snmp3Message v3Msg = (Snmp3Message) pdu.getMsg();
			if (!v3Msg.isAuthenticationFailed()) {
				return true;
			} else {
				return false;
			}
		} else {
			return pdu.getCommunity().equals(rCommunity);
		}
	}

	public boolean callback(SnmpSession session, SnmpPDU response, int r_id) {
		if (response == null) {
			interrupted = true; // no response. Finish now
			return true;
		}

		String protocolID = response.getProtocolOptions().getSessionId();
		String ip = protocolID.substring(0, protocolID.indexOf(":"));

		target.setSnmpVersion(session.getVersion());
		target.setCommunity(session.getCommunity());
		target.setTargetHost(ip);
		target.setObjectID(".1.3.6.1.2.1.1.2.0");
		String vendor = target.snmpGet();
		// A device that does not answer the get is not recorded.
		if (vendor == null) {
			return true;
		}
		boolean engeniusVendor = (vendor.indexOf("14125") != -1 || vendor.toLowerCase().indexOf("senao") != -1
								  || vendor.toLowerCase().indexOf("engenius") != -1);
		if (restrict && !(engeniusVendor)) {
			return true;
		}
		if ((engeniusVendor) && !isDorado.check(target, ip)) {
			return true;
		}
		// Time of discovery as hours, minutes and seconds, passed to the container together with
		// the address.
		Calendar cal = new GregorianCalendar();
		DateFormat df = new SimpleDateFormat("HH:mm:ss");
		String runtime = df.format(cal.getTime());

		found.add(ip);
		container.addNode(ip, runtime);

		// When broadcast is not enabled on the reply, one recorded device is enough and the pass
		// ends.
		if (!response.isBroadCastEnabled()) {
			interrupted = true;
		}
		return true;
	} //end callback

	public void debugPrint(String message) {
	}
} //end class
