// Stand-in for the commercial com.adventnet.snmp API (class SnmpSession), written on org.snmp4j.
package com.adventnet.snmp.snmp2;

import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.UdpAddress;

/**
 * An asynchronous session. Requests are sent with send(); each answer (several, for a request to
 * a broadcast address) goes to the clients' callback, and a request that got no answer at all
 * gives one callback with a null PDU after the timeout. An open session also receives traps and
 * informs on its local address and port (see setProtocolOptions) and answers informs. Clients are
 * called on the session's own thread, one message at a time; v1/v2c messages reach callback only
 * when authenticate, given the session's community, lets them.
 */
public class SnmpSession {
	private final Vector<SnmpClient> clients = new Vector<SnmpClient>();
	private int version = 0;
	private String community = "public";
	private UDPProtocolOptions local = new UDPProtocolOptions();
	private Snmp snmp;
	private ExecutorService worker;

	public SnmpSession(SnmpAPI api) {
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public void setCommunity(String community) {
		this.community = community;
	}

	public String getCommunity() {
		return community;
	}

	public void addSnmpClient(SnmpClient client) {
		clients.add(client);
	}

	/** The local address and port to listen on (for traps: port 162); set before open(). */
	public void setProtocolOptions(UDPProtocolOptions options) {
		local = options;
	}

	/** Opens the UDP socket on the local address and port. */
	public synchronized void open() throws SnmpException {
		try {
			InetAddress host = local.localHost == null ? InetAddress.getByName("0.0.0.0")
					: InetAddress.getByName(local.localHost);
			worker = Executors.newSingleThreadExecutor(r -> {
				Thread thread = new Thread(r, "SnmpSession clients");
				thread.setDaemon(true);
				return thread;
			});
			snmp = Snmp4jBridge.open(new UdpAddress(host, local.localPort));
			snmp.addCommandResponder(new CommandResponder() {
				public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
					received(event);
				}
			});
		} catch (Exception e) {
			close();
			throw new SnmpException("cannot open session: " + e.getMessage());
		}
	}

	/** Sends the request to the PDU's remote host and port; returns its request id. */
	public int send(SnmpPDU request) throws SnmpException {
		Snmp session = snmp;
		if (session == null) {
			throw new SnmpException("session not open");
		}
		try {
			UDPProtocolOptions to = request.options;
			Target<UdpAddress> target = Snmp4jBridge.target(to.remoteHost, to.remotePort, version, community,
					null, null, null, 0);
			PDU pdu = Snmp4jBridge.pdu(target, request.pdu.getType());
			pdu.addAll(request.pdu.getVariableBindings());
			final boolean broadcast = isBroadcast(target.getAddress().getInetAddress());
			pdu.setRequestID(new org.snmp4j.smi.Integer32(session.getNextRequestID()));
			final int reqid = pdu.getRequestID().getValue();
			session.send(pdu, target, null, new ResponseListener() {
				private volatile boolean answered;

				public <A extends org.snmp4j.smi.Address> void onResponse(ResponseEvent<A> event) {
					PDU response = event.getResponse();
					if (response == null) {
						((Snmp) event.getSource()).cancel(event.getRequest(), this);
						if (!answered) {
							deliver(null, reqid, null);
						}
						return;
					}
					answered = true;
					if (!broadcast) {
						((Snmp) event.getSource()).cancel(event.getRequest(), this);
					}
					SnmpPDU pdu = message(response, (UdpAddress) event.getPeerAddress(), version, community);
					pdu.broadcast = broadcast;
					deliver(pdu, reqid, null);
				}
			});
			return reqid;
		} catch (Exception e) {
			throw new SnmpException("cannot send: " + e.getMessage());
		}
	}

	public synchronized void close() {
		try {
			if (snmp != null) {
				snmp.close();
			}
		} catch (Exception e) {
		}
		snmp = null;
		if (worker != null) {
			worker.shutdown();
		}
	}

	private void received(CommandResponderEvent<?> event) {
		event.setProcessed(true);
		SnmpPDU pdu = message(event.getPDU(), (UdpAddress) event.getPeerAddress(),
				event.getMessageProcessingModel(), new String(event.getSecurityName()));
		deliver(pdu, pdu.getReqid(), event.getPDU().getType() == PDU.INFORM ? event : null);
	}

	private static void respond(CommandResponderEvent<?> event) {
		PDU response = (PDU) event.getPDU().clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(0);
		response.setErrorIndex(0);
		try {
			event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(),
					event.getSecurityModel(), event.getSecurityName(), event.getSecurityLevel(), response,
					event.getMaxSizeResponsePDU(), event.getStateReference(), new StatusInformation());
		} catch (Exception ex) {
		}
	}

	/**
	 * Hands the PDU (null: no answer) to each client that accepts it, on the worker thread; an
	 * inform given in ack is acknowledged for each client that accepts it.
	 */
	private void deliver(final SnmpPDU pdu, final int reqid, final CommandResponderEvent<?> ack) {
		ExecutorService w = worker;
		if (w == null || w.isShutdown()) {
			return;
		}
		w.execute(new Runnable() {
			public void run() {
				for (SnmpClient client : clients) {
					if (pdu == null || client.authenticate(pdu, community)) {
						if (ack != null) {
							respond(ack);
						}
						client.callback(SnmpSession.this, pdu, reqid);
					}
				}
			}
		});
	}

	private static SnmpPDU message(PDU pdu, UdpAddress from, int version, String community) {
		SnmpPDU message = new SnmpPDU();
		message.pdu = pdu;
		message.version = version;
		message.community = community;
		message.options = new UDPProtocolOptions();
		message.options.setRemoteHost(from.getInetAddress().getHostAddress());
		message.options.setRemotePort(from.getPort());
		return message;
	}

	private static boolean isBroadcast(InetAddress address) throws java.net.SocketException {
		if (address.getHostAddress().equals("255.255.255.255")) {
			return true;
		}
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InterfaceAddress ia : ni.getInterfaceAddresses()) {
				if (address.equals(ia.getBroadcast())) {
					return true;
				}
			}
		}
		return false;
	}
}
