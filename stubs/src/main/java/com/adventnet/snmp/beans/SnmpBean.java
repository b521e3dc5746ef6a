// Part of the stand-in for the commercial com.adventnet.snmp API, written on org.snmp4j: what
// SnmpTarget and SnmpTable share (not a class of that API).
package com.adventnet.snmp.beans;

import com.adventnet.snmp.mibs.MibException;
import com.adventnet.snmp.mibs.MibRegistry;
import com.adventnet.snmp.snmp2.Snmp4jBridge;

import java.io.IOException;

import org.snmp4j.PDU;
import org.snmp4j.Target;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;

/**
 * The agent and credentials of a bean: host (port 161), version code (0 = v1, 1 = v2c, 3 = v3),
 * community, and for v3 the user, its passwords and the auth protocol (21 = HMAC-MD5, 22 =
 * HMAC-SHA); privacy is DES. The v3 security level follows which passwords are set.
 */
abstract class SnmpBean {
	private String host;
	private int version;
	private String community = "public";
	private String principal = "";
	private String authPassword = "";
	private String privPassword = "";
	private int authProtocol = 21;

	public void setTargetHost(String host) {
		this.host = host;
	}

	public String getTargetHost() {
		return host;
	}

	public void setSnmpVersion(int version) {
		this.version = version;
	}

	public int getSnmpVersion() {
		return version;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunity() {
		return community;
	}

	public void setPrincipal(String principal) {
		this.principal = principal;
	}

	public String getPrincipal() {
		return principal;
	}

	public void setAuthPassword(String password) {
		authPassword = password;
	}

	public String getAuthPassword() {
		return authPassword;
	}

	public void setPrivPassword(String password) {
		privPassword = password;
	}

	public String getPrivPassword() {
		return privPassword;
	}

	public void setAuthProtocol(int protocol) {
		authProtocol = protocol;
	}

	/** Only the user-based security model (3) exists here. */
	public void setSecurityModel(int model) {
	}

	/** Registers the v3 user with its passwords for this program's requests (and received traps). */
	public void manage_v3_tables() {
		if (version == 3) {
			try {
				target();
			} catch (Exception e) {
			}
		}
	}

	/** For v3, registers the user and discovers the agent's engine: -1 if it does not answer; else 0. */
	public int create_v3_tables() {
		if (version != 3) {
			return 0;
		}
		try {
			Target<UdpAddress> target = target();
			return Snmp4jBridge.shared().discoverAuthoritativeEngineID(target.getAddress(),
					Snmp4jBridge.TIMEOUT) == null ? -1 : 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Loads a MIB file, so that values of its objects are typed and shown by it (program-wide). */
	public void loadMibs(String path) throws MibException, IOException {
		MibRegistry.load(path);
	}

	/** The same as loadMibs. */
	public void setMibModules(String path) throws MibException, IOException {
		loadMibs(path);
	}

	/** MIBs are always parsed from their files. */
	public void setLoadFromCompiledMibs(boolean compiled) {
	}

	/** Nothing is held between requests; the bean stays usable. */
	public void releaseResources() {
	}

	Target<UdpAddress> target() throws IOException {
		return Snmp4jBridge.target(host, 161, version, community, principal, authPassword, privPassword,
				authProtocol);
	}

	/**
	 * Sends a request of the given type; the response, or null on timeout, failure, error status
	 * or a v3 report (unknown user, wrong password).
	 */
	PDU request(int type, VariableBinding... bindings) {
		try {
			Target<UdpAddress> target = target();
			PDU pdu = Snmp4jBridge.pdu(target, type);
			for (VariableBinding vb : bindings) {
				pdu.add(vb);
			}
			PDU response = Snmp4jBridge.request(pdu, target);
			return response == null || response.getErrorStatus() != 0 || response.getType() == PDU.REPORT ? null
					: response;
		} catch (Exception e) {
			return null;
		}
	}
}
