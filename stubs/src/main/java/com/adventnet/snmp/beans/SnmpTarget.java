// Stand-in for the commercial com.adventnet.snmp API (class SnmpTarget), written on org.snmp4j.
package com.adventnet.snmp.beans;

import com.adventnet.snmp.snmp2.Snmp4jBridge;
import com.adventnet.snmp.snmp2.SnmpOID;

import org.snmp4j.PDU;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.VariableBinding;

/**
 * A blocking SNMP client: GET, GETNEXT and SET of its current OIDs. Values come back as text
 * (see Snmp4jBridge.format), null on timeout or error. GETNEXT moves the current OIDs to the ones
 * answered, so repeated calls walk on.
 */
public class SnmpTarget extends SnmpBean {
	private OID[] oids;

	/** Sets the current OID list to this one OID; a malformed OID leaves no list. */
	public synchronized void setObjectID(String oid) {
		OID o = Snmp4jBridge.parse(oid);
		oids = o == null ? null : new OID[] {o};
	}

	/** The i-th current OID as ".1.3…". */
	public synchronized String getObjectID(int i) {
		return oids == null ? null : Snmp4jBridge.text(oids[i]);
	}

	public synchronized SnmpOID getSnmpOID() {
		return oids == null ? null : new SnmpOID(Snmp4jBridge.text(oids[0]));
	}

	/** The current OIDs; null when the last setObjectID was not an OID. */
	public synchronized SnmpOID[] getSnmpOIDList() {
		if (oids == null) {
			return null;
		}
		SnmpOID[] list = new SnmpOID[oids.length];
		for (int i = 0; i < oids.length; i++) {
			list[i] = new SnmpOID(Snmp4jBridge.text(oids[i]));
		}
		return list;
	}

	/** Whether oid lies in the subtree of root. */
	public static boolean isInSubTree(SnmpOID root, SnmpOID oid) {
		OID r = root == null ? null : Snmp4jBridge.parse(root.toString());
		OID o = oid == null ? null : Snmp4jBridge.parse(oid.toString());
		return r != null && o != null && o.startsWith(r);
	}

	/** The value of the first current OID, or null. */
	public synchronized String snmpGet() {
		if (oids == null) {
			return null;
		}
		PDU response = request(PDU.GET, new VariableBinding(oids[0]));
		return response == null || response.size() == 0 ? null : Snmp4jBridge.format(response.get(0));
	}

	/** The value after the first current OID, which moves to the one answered; null at the end. */
	public synchronized String snmpGetNext() {
		String[] values = getNext(1);
		return values == null ? null : values[0];
	}

	/** The values after each current OID, which move to the ones answered; null at the end. */
	public synchronized String[] snmpGetNextList() {
		return getNext(oids == null ? 0 : oids.length);
	}

	/** Sets the first current OID, typed by its MIB syntax; the value set, or null on failure. */
	public synchronized String snmpSet(String value) throws DataException {
		if (oids == null) {
			return null;
		}
		VariableBinding vb;
		try {
			vb = new VariableBinding(oids[0], Snmp4jBridge.value(oids[0], value));
		} catch (RuntimeException e) {
			throw new DataException("bad value " + value + " for " + Snmp4jBridge.text(oids[0]));
		}
		PDU response = request(PDU.SET, vb);
		return response == null || response.size() == 0 ? null : Snmp4jBridge.format(response.get(0));
	}

	private String[] getNext(int n) {
		if (n == 0) {
			return null;
		}
		VariableBinding[] request = new VariableBinding[n];
		for (int i = 0; i < n; i++) {
			request[i] = new VariableBinding(oids[i]);
		}
		PDU response = request(PDU.GETNEXT, request);
		if (response == null || response.size() != n) {
			return null;
		}
		String[] values = new String[n];
		boolean any = false;
		for (int i = 0; i < n; i++) {
			VariableBinding vb = response.get(i);
			oids[i] = vb.getOid();
			values[i] = Snmp4jBridge.format(vb);
			any |= values[i] != null;
		}
		return any ? values : null;
	}
}
