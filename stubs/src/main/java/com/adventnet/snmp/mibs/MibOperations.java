// Stand-in for the commercial com.adventnet.snmp API (class MibOperations), written on org.snmp4j.
package com.adventnet.snmp.mibs;

import com.adventnet.snmp.snmp2.Snmp4jBridge;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.snmp4j.smi.OID;

/** The MIB modules loaded for one user, and the lookup of their nodes. */
public class MibOperations {
	private final List<MibModule> modules = new ArrayList<MibModule>();

	/** Loads the MIB file (its imported modules are read from the same directory). */
	public void loadMibModules(String path) throws MibException, IOException {
		MibModule module = MibRegistry.load(path);
		if (!modules.contains(module)) {
			modules.add(module);
		}
	}

	/** The node of exactly this OID in the loaded modules, or null. */
	public MibNode getMibNode(SnmpOID oid) {
		OID o = oid == null ? null : Snmp4jBridge.parse(oid.toString());
		return o == null ? null : MibRegistry.find(modules, o.getValue());
	}
}
