// Stand-in for the commercial com.adventnet.snmp API (class SnmpPDU), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.util.Vector;

import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.VariableBinding;

/**
 * A request to send or a message received. Commands are the BER tags as bytes: -96 GET,
 * -92 v1 trap, -89 v2 trap, -90 inform.
 */
public class SnmpPDU {
	PDU pdu = new PDU();
	UDPProtocolOptions options;
	int version;
	String community;
	boolean broadcast;

	public void setProtocolOptions(UDPProtocolOptions options) {
		this.options = options;
	}

	/** For a received message, the sender's address and port. */
	public UDPProtocolOptions getProtocolOptions() {
		return options;
	}

	public void setCommand(byte command) {
		pdu.setType(command & 0xff);
	}

	public byte getCommand() {
		return (byte) pdu.getType();
	}

	/** Adds the OID with a null value; a malformed OID is left out. */
	public void addNull(SnmpOID oid) {
		if (oid.oid != null) {
			pdu.add(new VariableBinding(oid.oid));
		}
	}

	public int getVersion() {
		return version;
	}

	public String getCommunity() {
		return community;
	}

	/** The v3 message of a v3 PDU (messages that fail authentication never arrive). */
	public Object getMsg() {
		return version == 3 ? new Snmp3Message() : null;
	}

	/** Whether the request this answers went to a broadcast address. */
	public boolean isBroadCastEnabled() {
		return broadcast;
	}

	/** The value of snmpTrapOID.0 of a v2 trap or inform; null if it has none. */
	public SnmpOID getTrapOID() {
		for (VariableBinding vb : pdu.getVariableBindings()) {
			if (vb.getOid().equals(SnmpConstants.snmpTrapOID) && vb.getVariable() instanceof org.snmp4j.smi.OID) {
				return new SnmpOID((org.snmp4j.smi.OID) vb.getVariable());
			}
		}
		return null;
	}

	public int getReqid() {
		return pdu.getRequestID().getValue();
	}

	public int getTimeout() {
		return Snmp4jBridge.TIMEOUT;
	}

	public int getRetries() {
		return 0;
	}

	/** The error status text, "" when there is none. */
	public String getError() {
		return pdu.getErrorStatus() == 0 ? "" : pdu.getErrorStatusText();
	}

	public Vector<SnmpVarBind> getVariableBindings() {
		Vector<SnmpVarBind> list = new Vector<SnmpVarBind>();
		for (VariableBinding vb : pdu.getVariableBindings()) {
			list.add(new SnmpVarBind(vb));
		}
		return list;
	}

	/** The enterprise of a v1 trap. */
	public SnmpOID getEnterprise() {
		return pdu instanceof PDUv1 ? new SnmpOID(((PDUv1) pdu).getEnterprise()) : null;
	}

	/** The agent address of a v1 trap. */
	public InetAddress getAgentAddress() {
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getAgentAddress().getInetAddress() : null;
	}

	public int getTrapType() {
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getGenericTrap() : 0;
	}

	public int getSpecificType() {
		return pdu instanceof PDUv1 ? ((PDUv1) pdu).getSpecificTrap() : 0;
	}
}
