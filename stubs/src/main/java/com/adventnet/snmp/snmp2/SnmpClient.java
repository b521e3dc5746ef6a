// Stand-in for the commercial com.adventnet.snmp API (interface SnmpClient), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

/** Receives what a session gets: answers, traps and informs, and a null answer after a timeout. */
public interface SnmpClient {
	/** Called for each v1/v2c message with the session's community; true lets it through. */
	boolean authenticate(SnmpPDU pdu, String community);

	boolean callback(SnmpSession session, SnmpPDU pdu, int reqid);

	void debugPrint(String message);
}
