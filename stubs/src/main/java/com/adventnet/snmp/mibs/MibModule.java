// Stand-in for the commercial com.adventnet.snmp API (class MibModule), written on org.snmp4j.
package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.List;

/** A loaded MIB module: its name, the file it came from and its nodes. */
public class MibModule {
	final String moduleName;
	final String path;
	/** The module's nodes in tree order. */
	final List<MibNode> nodes = new ArrayList<MibNode>();
	/** The nodes whose parent the module does not define. */
	final List<MibNode> roots = new ArrayList<MibNode>();

	MibModule(String moduleName, String path) {
		this.moduleName = moduleName;
		this.path = path;
	}

	/** The file name the module was loaded from, as "./mib/" + name loads it again. */
	public String getName() {
		return new java.io.File(path).getName();
	}

	/** The module name, as the MIB tree shows it. */
	@Override
	public String toString() {
		return moduleName;
	}
}
