// Stand-in for the commercial com.adventnet.snmp API (class MibException), written on org.snmp4j.
package com.adventnet.snmp.mibs;

/** A MIB file could not be parsed. */
public class MibException extends Exception {
	public MibException(String message) {
		super(message);
	}
}
