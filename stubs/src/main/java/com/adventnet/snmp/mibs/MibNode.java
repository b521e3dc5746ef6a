// Stand-in for the commercial com.adventnet.snmp API (class MibNode), written on org.snmp4j.
package com.adventnet.snmp.mibs;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/** One node of a loaded MIB module: an OBJECT IDENTIFIER, OBJECT-TYPE or NOTIFICATION-TYPE. */
public class MibNode {
	/** getAccess() of a read-write object. */
	private static final int READ_WRITE = 43706;

	final String label;
	final int[] oid;
	final MibModule module;
	/** The SYNTAX as written (type name), null for nodes without one. */
	String syntax;
	/** The base SMI type the value is sent as, e.g. "INTEGER", "OCTET STRING", "IpAddress". */
	String baseType;
	/** The ACCESS or MAX-ACCESS clause, null for nodes without one. */
	String access;
	String description;
	boolean table;
	final Map<Integer, String> enums = new LinkedHashMap<Integer, String>();
	MibNode parent;
	final List<MibNode> children = new ArrayList<MibNode>();

	MibNode(String label, int[] oid, MibModule module) {
		this.label = label;
		this.oid = oid;
		this.module = module;
	}

	public String getLabel() {
		return label;
	}

	/** ".1.3.6…". */
	public String getNumberedOIDString() {
		StringBuilder text = new StringBuilder();
		for (int n : oid) {
			text.append('.').append(n & 0xffffffffL);
		}
		return text.toString();
	}

	/** The SYNTAX type name (e.g. "IpAddress", "INTEGER", "DisplayString"), or null. */
	public String getSyntax() {
		return syntax;
	}

	/** The DESCRIPTION text with its double quotes, or null. */
	public String getDescription() {
		return description;
	}

	/** READ_WRITE (43706) for read-write; read-only 43705, read-create 43709, others 43700-43710. */
	public int getAccess() {
		if (access == null) {
			return 0;
		}
		switch (access) {
		case "read-write":
			return READ_WRITE;
		case "read-only":
			return 43705;
		case "read-create":
			return 43709;
		case "write-only":
			return 43707;
		case "accessible-for-notify":
			return 43710;
		default:
			return 43700;
		}
	}

	/** SYNTAX SEQUENCE OF. */
	public boolean isTable() {
		return table;
	}

	public boolean isLeaf() {
		return children.isEmpty();
	}

	public boolean isWriteable() {
		return "read-write".equals(access) || "read-create".equals(access) || "write-only".equals(access);
	}

	public boolean isReadable() {
		return "read-only".equals(access) || "read-write".equals(access) || "read-create".equals(access);
	}

	/** For a table, the labels of its entry's columns in order. */
	public Vector<String> getTableItems() {
		Vector<String> items = new Vector<String>();
		if (table && !children.isEmpty()) {
			for (MibNode column : children.get(0).children) {
				items.add(column.label);
			}
		}
		return items;
	}

	/** The next leaf after this node in tree order (for a table: its first column). */
	public MibNode getNextLeafNode() {
		List<MibNode> nodes = module.nodes;
		for (int i = nodes.indexOf(this) + 1; i < nodes.size(); i++) {
			if (nodes.get(i).isLeaf()) {
				return nodes.get(i);
			}
		}
		return null;
	}

	public String getModuleName() {
		return module.moduleName;
	}

	/** The label, as the MIB tree shows it. */
	@Override
	public String toString() {
		return label;
	}
}
