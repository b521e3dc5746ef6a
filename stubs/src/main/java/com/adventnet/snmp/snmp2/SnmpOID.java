// Stand-in for the commercial com.adventnet.snmp API (class SnmpOID), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.OID;

/**
 * An OBJECT IDENTIFIER. A text with a leading dot is absolute, one without is relative to
 * .1.3.6.1.2.1; a null or malformed text gives an OID that requests skip.
 */
public class SnmpOID {
	final OID oid;

	public SnmpOID(String oid) {
		this.oid = Snmp4jBridge.parse(oid);
	}

	SnmpOID(OID oid) {
		this.oid = oid;
	}

	/** ".1.3.6…", or null for a malformed OID. */
	@Override
	public String toString() {
		return oid == null ? null : Snmp4jBridge.text(oid);
	}
}
