// Stand-in for the commercial com.adventnet.snmp API (class SnmpVarBind), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

import org.snmp4j.smi.VariableBinding;

/** One variable binding of a received PDU. */
public class SnmpVarBind {
	private final VariableBinding binding;

	SnmpVarBind(VariableBinding binding) {
		this.binding = binding;
	}

	/** "Object ID: .1.3…  Value: <value>". */
	public String toTagString() {
		return "Object ID: " + Snmp4jBridge.text(binding.getOid()) + "  Value: " + Snmp4jBridge.format(binding);
	}
}
