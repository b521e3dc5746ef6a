// Stand-in for the commercial com.adventnet.snmp API (class SnmpAPI), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

/** The API holder a session is made from; it keeps no state here. */
public class SnmpAPI {
}
