// Part of the stand-in for the commercial com.adventnet.snmp API, written on org.snmp4j: the
// snmp4j plumbing shared by the beans and the session (not a class of that API).
package com.adventnet.snmp.snmp2;

import com.adventnet.snmp.mibs.MibRegistry;

import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.AuthSHA;
import org.snmp4j.security.PrivAES128;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.UnsignedInteger32;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * One USM for the whole program (v3 users are added by name and localized for each engine as
 * needed), snmp4j sessions, targets built from the API's version codes (0 = v1, 1 = v2c, 3 = v3),
 * and the value texts the callers parse.
 */
public final class Snmp4jBridge {
	/** Timeout of one request in milliseconds; requests are not retried. */
	public static final int TIMEOUT = 5000;
	static final USM USM_MODEL;
	private static final Map<String, String> users = new HashMap<String, String>();
	private static Snmp shared;

	static {
		SecurityProtocols protocols = SecurityProtocols.getInstance();
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addAuthenticationProtocol(new AuthSHA());
		protocols.addPrivacyProtocol(new PrivDES());
		protocols.addPrivacyProtocol(new PrivAES128());
		USM_MODEL = new USM(protocols, new OctetString(MPv3.createLocalEngineID()), 0);
	}

	private Snmp4jBridge() {
	}

	/** A new snmp4j session listening on the given local address (null: any free port). */
	public static Snmp open(UdpAddress local) throws java.io.IOException {
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(USM_MODEL));
		Snmp snmp = new Snmp(dispatcher, local == null ? new DefaultUdpTransportMapping()
				: new DefaultUdpTransportMapping(local));
		snmp.listen();
		return snmp;
	}

	/** The session all synchronous requests of the beans share. */
	public static synchronized Snmp shared() throws java.io.IOException {
		if (shared == null) {
			shared = open(null);
		}
		return shared;
	}

	/**
	 * Parses a dotted OID: a leading dot makes it absolute, none makes it relative to
	 * .1.3.6.1.2.1; one trailing dot is ignored. Null when the text is not an OID.
	 */
	public static OID parse(String text) {
		if (text == null) {
			return null;
		}
		String s = text.trim();
		if (s.endsWith(".")) {
			s = s.substring(0, s.length() - 1);
		}
		s = s.startsWith(".") ? s.substring(1) : "1.3.6.1.2.1." + s;
		if (!s.matches("\\d+(\\.\\d+)*")) {
			return null;
		}
		try {
			return new OID(s);
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** The OID as ".1.3.6…". */
	public static String text(OID oid) {
		return "." + oid.toDottedString();
	}

	/**
	 * A target for the API's version code; a v3 target's security level follows which passwords
	 * are set, and its user is (re)added to the USM when its passwords changed.
	 */
	public static Target<UdpAddress> target(String host, int port, int version, String community,
			String principal, String authPassword, String privPassword, int authProtocol)
			throws java.io.IOException {
		UdpAddress address = new UdpAddress(InetAddress.getByName(host), port);
		Target<UdpAddress> target;
		if (version == 3) {
			int level = SecurityLevel.NOAUTH_NOPRIV;
			if (authPassword != null && authPassword.length() > 0) {
				level = privPassword != null && privPassword.length() > 0 ? SecurityLevel.AUTH_PRIV
						: SecurityLevel.AUTH_NOPRIV;
			}
			addUser(principal, level, authPassword, privPassword, authProtocol);
			target = new UserTarget<UdpAddress>(address, new OctetString(principal == null ? "" : principal), new byte[0], level);
		} else {
			target = new CommunityTarget<UdpAddress>(address, new OctetString(community == null ? "" : community));
		}
		target.setVersion(version);
		target.setTimeout(TIMEOUT);
		target.setRetries(0);
		return target;
	}

	/** Adds a v3 user to the program's USM, replacing an entry of that name with other passwords. */
	public static synchronized void addUser(String principal, int level, String authPassword,
			String privPassword, int authProtocol) {
		String name = principal == null ? "" : principal;
		String key = level + "/" + authProtocol + "/" + authPassword + "/" + privPassword;
		if (key.equals(users.get(name))) {
			return;
		}
		OID auth = level == SecurityLevel.NOAUTH_NOPRIV ? null
				: authProtocol == 22 ? AuthSHA.ID : AuthMD5.ID;
		OID priv = level == SecurityLevel.AUTH_PRIV ? PrivDES.ID : null;
		// built first: a refused password (under 8 characters) leaves the old entry and its key
		UsmUser user = new UsmUser(new OctetString(name), auth, auth == null ? null : new OctetString(authPassword),
				priv, priv == null ? null : new OctetString(privPassword), UsmUser.LocalizationGrant.any);
		USM_MODEL.removeAllUsers(new OctetString(name));
		USM_MODEL.addUser(user);
		users.put(name, key);
	}

	/** A PDU of the target's version. */
	public static PDU pdu(Target<?> target, int type) {
		PDU pdu = target.getVersion() == 3 ? new ScopedPDU()
				: target.getVersion() == 0 ? new org.snmp4j.PDUv1() : new PDU();
		pdu.setType(type);
		return pdu;
	}

	/** Sends the request synchronously; the response PDU, or null on timeout or failure. */
	public static PDU request(PDU pdu, Target<UdpAddress> target) {
		try {
			ResponseEvent<UdpAddress> event = shared().send(pdu, target);
			return event == null ? null : event.getResponse();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The value as the callers read it: "label(n)" for an enumerated INTEGER of a loaded MIB,
	 * "D days, H hours, M minutes, S seconds" for TimeTicks with zero leading units dropped,
	 * space-separated lowercase hex for binary OCTET STRINGs, ".1.3…" for OIDs, decimals for
	 * numbers; null for an exception value.
	 */
	public static String format(OID oid, Variable value) {
		if (value == null || value.isException()) {
			return null;
		}
		if (value instanceof Integer32) {
			int n = ((Integer32) value).getValue();
			String label = MibRegistry.enumLabel(oid, n);
			return label == null ? String.valueOf(n) : label + "(" + n + ")";
		}
		if (value instanceof TimeTicks) {
			long s = ((TimeTicks) value).getValue() / 100;
			long[] parts = {s / 86400, s / 3600 % 24, s / 60 % 60, s % 60};
			String[] units = {"days", "hours", "minutes", "seconds"};
			StringBuilder text = new StringBuilder();
			for (int i = 0; i < 4; i++) {
				if (text.length() > 0 || parts[i] != 0 || i == 3) {
					text.append(text.length() > 0 ? ", " : "").append(parts[i]).append(' ').append(units[i]);
				}
			}
			return text.toString();
		}
		if (value instanceof OctetString) {
			byte[] bytes = ((OctetString) value).getValue();
			for (byte b : bytes) {
				if (b < 0x20 || b > 0x7e) {
					StringBuilder hex = new StringBuilder();
					for (byte c : bytes) {
						hex.append(hex.length() > 0 ? " " : "").append(String.format("%02x", c & 0xff));
					}
					return hex.toString();
				}
			}
			return new String(bytes, java.nio.charset.StandardCharsets.ISO_8859_1);
		}
		if (value instanceof OID) {
			return text((OID) value);
		}
		return value.toString();
	}

	/** The formatted value of a variable binding. */
	public static String format(VariableBinding vb) {
		return format(vb.getOid(), vb.getVariable());
	}

	/**
	 * The variable to set, typed by the MIB syntax of the OID: an INTEGER takes a number, a label
	 * or "label(n)". Without a MIB node, a number becomes an INTEGER and anything else an OCTET
	 * STRING.
	 */
	public static Variable value(OID oid, String text) {
		String type = MibRegistry.baseType(oid);
		if (type == null) {
			try {
				return new Integer32(Integer.parseInt(text.trim()));
			} catch (NumberFormatException e) {
				return new OctetString(text);
			}
		}
		String t = text.trim();
		switch (type) {
		case "INTEGER":
			int open = t.indexOf('(');
			if (open >= 0 && t.endsWith(")")) {
				t = t.substring(open + 1, t.length() - 1);
			}
			Integer code = MibRegistry.enumCode(oid, t);
			return new Integer32(code != null ? code : Integer.parseInt(t));
		case "IpAddress":
			return new IpAddress(t);
		case "Counter32":
			return new Counter32(Long.parseLong(t));
		case "Gauge32":
			return new Gauge32(Long.parseLong(t));
		case "Unsigned32":
			return new UnsignedInteger32(Long.parseLong(t));
		case "TimeTicks":
			return new TimeTicks(Long.parseLong(t));
		case "Counter64":
			return new Counter64(Long.parseLong(t));
		case "OBJECT IDENTIFIER":
			return parse(t);
		default:
			return new OctetString(text);
		}
	}
}
