// Stand-in for the commercial com.adventnet.snmp API (class UDPProtocolOptions), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

/**
 * The UDP end points of a PDU or a session: the remote host and port a request goes to (or a
 * message came from), and the local address and port a receiving session listens on.
 */
public class UDPProtocolOptions {
	String remoteHost;
	int remotePort = 161;
	String localHost;
	int localPort;

	public void setRemoteHost(String host) {
		remoteHost = host;
	}

	public void setRemotePort(int port) {
		remotePort = port;
	}

	/** The local port a session listens on (0, the default, takes any free port). */
	public void setLocalPort(int port) {
		localPort = port;
	}

	/** The local addresses a session listens on; the first is used (none: all addresses). */
	public void setLocalAddresses(String[] addresses) {
		localHost = addresses == null || addresses.length == 0 ? null : addresses[0];
	}

	/** "host:port" of the remote end. */
	public String getSessionId() {
		return remoteHost + ":" + remotePort;
	}
}
