// Stand-in for the commercial com.adventnet.snmp API (class SnmpException), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

/** A session could not open or send. */
public class SnmpException extends Exception {
	public SnmpException(String message) {
		super(message);
	}
}
