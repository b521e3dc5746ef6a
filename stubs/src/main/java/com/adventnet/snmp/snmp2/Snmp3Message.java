// Stand-in for the commercial com.adventnet.snmp API (class Snmp3Message), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

/** A v3 message as delivered; snmp4j drops messages that fail authentication before delivery. */
public class Snmp3Message {
	public boolean isAuthenticationFailed() {
		return false;
	}
}
