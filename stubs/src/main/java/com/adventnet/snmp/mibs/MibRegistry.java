// Part of the stand-in for the commercial com.adventnet.snmp API, written on org.snmp4j: the
// program-wide store of loaded MIB modules, parsed by jsmiparser (not a class of that API).
package com.adventnet.snmp.mibs;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsmiparser.parser.SmiDefaultParser;
import org.jsmiparser.smi.SmiMib;
import org.jsmiparser.smi.SmiNamedNumber;
import org.jsmiparser.smi.SmiNotificationType;
import org.jsmiparser.smi.SmiObjectType;
import org.jsmiparser.smi.SmiOidValue;
import org.jsmiparser.smi.SmiRow;
import org.jsmiparser.smi.SmiTable;
import org.jsmiparser.smi.SmiType;
import org.jsmiparser.smi.SmiVariable;
import org.snmp4j.smi.OID;

/**
 * Loads MIB files once per path and keeps every loaded object by OID, so that any request of the
 * program formats and types its values by whatever MIB is loaded. The modules a file imports are
 * read from files named after them (plain, .mib, .txt or .my) in the same directory.
 */
public final class MibRegistry {
	private static final Map<String, MibModule> byPath = new HashMap<String, MibModule>();
	private static final Map<OID, MibNode> byOid = new HashMap<OID, MibNode>();
	private static final Pattern FROM = Pattern.compile("\\bFROM\\s+([A-Za-z][A-Za-z0-9-]*)");

	private MibRegistry() {
	}

	/** The module in the file, parsed on the first call for that path. */
	public static synchronized MibModule load(String path) throws MibException, IOException {
		File file = new File(path).getCanonicalFile();
		MibModule module = byPath.get(file.getPath());
		if (module != null) {
			return module;
		}
		if (!file.isFile()) {
			throw new FileNotFoundException(path);
		}
		Set<File> files = new LinkedHashSet<File>();
		collect(file, files);
		List<URL> urls = new ArrayList<URL>();
		for (File f : files) {
			urls.add(f.toURI().toURL());
		}
		SmiDefaultParser parser = new SmiDefaultParser();
		parser.getFileParserPhase().setInputUrls(urls);
		SmiMib mib;
		try {
			mib = parser.parse();
		} catch (RuntimeException e) {
			throw new MibException(path + ": " + e.getMessage());
		}
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		Matcher name = Pattern.compile("([A-Za-z][A-Za-z0-9-]*)\\s+DEFINITIONS").matcher(text);
		org.jsmiparser.smi.SmiModule smi = name.find() ? mib.findModule(name.group(1)) : null;
		if (smi == null || parser.getProblemEventHandler().isNotOk()) {
			throw new MibException(path + ": not a valid MIB module");
		}
		module = build(smi, path);
		byPath.put(file.getPath(), module);
		for (MibNode node : module.nodes) {
			byOid.put(new OID(node.oid), node);
		}
		return module;
	}

	/** The loaded node of this OID or of its nearest ancestor that has one; null if none. */
	static synchronized MibNode nearest(OID oid) {
		for (OID o = new OID(oid); o.size() > 0; o.trim(1)) {
			MibNode node = byOid.get(o);
			if (node != null) {
				return node;
			}
		}
		return null;
	}

	/** The node of exactly this OID in the given modules, or null. */
	static MibNode find(List<MibModule> modules, int[] oid) {
		for (MibModule module : modules) {
			for (MibNode node : module.nodes) {
				if (Arrays.equals(node.oid, oid)) {
					return node;
				}
			}
		}
		return null;
	}

	/** "label" of the enumerated value of the object this OID is an instance of, or null. */
	public static String enumLabel(OID oid, int value) {
		MibNode node = nearest(oid);
		return node == null ? null : node.enums.get(value);
	}

	/** The number of an enumeration label of the object this OID is an instance of, or null. */
	public static Integer enumCode(OID oid, String label) {
		MibNode node = nearest(oid);
		if (node != null) {
			for (Map.Entry<Integer, String> e : node.enums.entrySet()) {
				if (e.getValue().equals(label)) {
					return e.getKey();
				}
			}
		}
		return null;
	}

	/** The base SMI type of the object this OID is an instance of, or null if unknown. */
	public static String baseType(OID oid) {
		MibNode node = nearest(oid);
		return node == null ? null : node.baseType;
	}

	/** The nodes of the module whose parent it does not define. */
	public static List<MibNode> roots(MibModule module) {
		return module.roots;
	}

	/** The children of a node within its module. */
	public static List<MibNode> children(MibNode node) {
		return node.children;
	}

	/** The readable columns of a loaded table, in order; null if the OID is not a loaded table. */
	public static synchronized List<MibNode> columns(OID table) {
		MibNode node = byOid.get(table);
		if (node == null || !node.table || node.children.isEmpty()) {
			return null;
		}
		List<MibNode> columns = new ArrayList<MibNode>();
		for (MibNode column : node.children.get(0).children) {
			if (column.isReadable()) {
				columns.add(column);
			}
		}
		return columns;
	}

	private static void collect(File file, Set<File> files) throws IOException {
		if (!files.add(file)) {
			return;
		}
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		Matcher m = FROM.matcher(text.replaceAll("--[^\n]*", ""));
		while (m.find()) {
			for (String ext : new String[] {"", ".mib", ".txt", ".my"}) {
				File f = new File(file.getParentFile(), m.group(1) + ext);
				if (f.isFile()) {
					collect(f.getCanonicalFile(), files);
					break;
				}
			}
		}
	}

	private static MibModule build(org.jsmiparser.smi.SmiModule smi, String path) {
		MibModule module = new MibModule(smi.getId(), path);
		List<SmiOidValue> values = new ArrayList<SmiOidValue>(smi.getOidValues());
		values.sort((a, b) -> compare(a.getOid(), b.getOid()));
		Map<OID, MibNode> own = new HashMap<OID, MibNode>();
		for (SmiOidValue v : values) {
			MibNode node = new MibNode(v.getId(), v.getOid(), module);
			if (v instanceof SmiObjectType) {
				SmiObjectType o = (SmiObjectType) v;
				node.access = o.getAccessAll() == null ? null : o.getAccessAll().toString();
				node.description = quote(o.getDescription());
				SmiType t = o.getType();
				if (o instanceof SmiTable) {
					node.table = true;
					SmiRow row = ((SmiTable) o).getRow();
					node.syntax = "SEQUENCE OF " + (row == null || row.getType() == null ? "" : row.getType().getId());
				} else if (t != null) {
					node.syntax = t.getId() != null ? t.getId() : t.getBaseType() == null ? null : t.getBaseType().getId();
				}
				if (o instanceof SmiVariable) {
					SmiVariable var = (SmiVariable) o;
					node.baseType = base(var.getPrimitiveType());
					if (var.getEnumValues() != null) {
						for (SmiNamedNumber n : var.getEnumValues()) {
							node.enums.put(n.getValue().intValue(), n.getId());
						}
					}
				}
			} else if (v instanceof SmiNotificationType) {
				node.description = quote(((SmiNotificationType) v).getDescription());
			}
			OID parentOid = new OID(v.getOid());
			parentOid.trim(1);
			node.parent = own.get(parentOid);
			if (node.parent == null) {
				module.roots.add(node);
			} else {
				node.parent.children.add(node);
			}
			own.put(new OID(v.getOid()), node);
		}
		for (MibNode root : module.roots) {
			order(root, module.nodes);
		}
		return module;
	}

	private static void order(MibNode node, List<MibNode> list) {
		list.add(node);
		for (MibNode child : node.children) {
			order(child, list);
		}
	}

	private static int compare(int[] a, int[] b) {
		return new OID(a).compareTo(new OID(b));
	}

	private static String quote(String text) {
		return text == null ? null : "\"" + text + "\"";
	}

	private static String base(org.jsmiparser.smi.SmiPrimitiveType type) {
		if (type == null) {
			return null;
		}
		switch (type) {
		case ENUM:
		case INTEGER:
		case INTEGER_32:
			return "INTEGER";
		case IP_ADDRESS:
			return "IpAddress";
		case COUNTER_32:
			return "Counter32";
		case GAUGE_32:
			return "Gauge32";
		case UNSIGNED_32:
			return "Unsigned32";
		case TIME_TICKS:
			return "TimeTicks";
		case COUNTER_64:
			return "Counter64";
		case OBJECT_IDENTIFIER:
			return "OBJECT IDENTIFIER";
		default:
			return "OCTET STRING";
		}
	}
}
