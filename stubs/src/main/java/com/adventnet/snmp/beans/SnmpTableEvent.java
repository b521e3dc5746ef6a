// Stand-in for the commercial com.adventnet.snmp API (class SnmpTableEvent), written on org.snmp4j.
package com.adventnet.snmp.beans;

/** Sent once after each completed fetch of a table (end of table, type 3); the source is the table. */
public class SnmpTableEvent extends java.util.EventObject {
	SnmpTableEvent(SnmpTable source) {
		super(source);
	}

	public boolean isEndOfTable() {
		return true;
	}

	public int getType() {
		return 3;
	}
}
