// Stand-in for the commercial com.adventnet.snmp API (class DataException), written on org.snmp4j.
package com.adventnet.snmp.beans;

/** A value to set does not fit the object's syntax. */
public class DataException extends Exception {
	public DataException(String message) {
		super(message);
	}
}
