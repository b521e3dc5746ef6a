// Stand-in for the commercial com.adventnet.snmp API (interface SnmpTableListener), written on org.snmp4j.
package com.adventnet.snmp.beans;

/** Told after each fetch of an SnmpTable. */
public interface SnmpTableListener extends java.util.EventListener {
	void tableChanged(SnmpTableEvent event);
}
