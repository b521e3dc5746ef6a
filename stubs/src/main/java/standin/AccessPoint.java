/*
 * Stands in for a wireless mesh access point of the kind the NMS manages, which this machine
 * does not have. From one data file (stubs/lab/ap1.data shows the format) it runs:
 *  - an SNMP agent on UDP <bind address>:161: v1 and v2c (read community "public", write
 *    community "private") and v3 (users snmpv3rouser and snmpv3rwuser, MD5 and DES): GET,
 *    GETNEXT, GETBULK and SET over the data file's objects; SETs are kept in memory; uptimes
 *    count from the start, counters grow, and a SET of a reboot object restarts the uptimes;
 *    rows of the private MIB's MAC access-control table are added and removed by SETs of their
 *    RowStatus column (createAndGo, createAndWait, destroy);
 *  - the echo answer on UDP 4608 ("MeshAP01: Echo report your location.");
 *  - the pushes of its own line to the NMS: the D-map port (8188) and the Layer-2 map port;
 *  - traps to the NMS on port 162 (v2c, v1 and v3 traps, one inform each round; the v3 trap
 *    comes from the rw user snmpv3rwuser, MD5 and DES), also to the
 *    addresses the NMS SETs in the private MIB's trap and notification destination objects.
 * The lab (stubs/lab.sh) runs one per network namespace; tests run it in-process on a loopback
 * address. Outgoing sockets are bound to the bind address, so an agent bound to a loopback
 * address can reach nothing but loopback addresses.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.PDUv1;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.CounterSupport;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.MessageProcessingModel;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.Counter32;
import org.snmp4j.smi.Counter64;
import org.snmp4j.smi.Gauge32;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.IpAddress;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * One stand-in access point. Build it from a data file and a bind address, change where it
 * pushes and sends traps if needed, then start() and stop() it. Nothing in it is shared between
 * instances, so several can run in one JVM on different addresses.
 */
public final class AccessPoint {

	private static final String E = "1.3.6.1.4.1.14125";
	/** Reboot objects of the MESH and PRIVATE MIBs: a SET restarts the uptime. */
	private static final OID REBOOT_MESH = new OID(E + ".1.3.1.1.0");
	private static final OID REBOOT_PRIVATE = new OID(E + ".2.3.3.1.0");
	/** Where the node sends its traps (Add Trap Agent) and its informs (Add Notification Agent). */
	private static final OID TRAP_DESTINATION = new OID(E + ".2.4.1.0");
	private static final OID NOTIFICATION_DESTINATION = new OID(E + ".2.4.2.0");
	/** The MAC access-control table's entry (apMacAclEntry) and its RowStatus column. */
	private static final OID ACL_ENTRY = new OID(E + ".2.2.12.1");
	private static final OID ACL_STATUS = new OID(E + ".2.2.12.1.3");
	/** The traps are E.1.0.n; a v1 trap carries enterprise E.1 and specific type n. */
	private static final OID TRAP_ENTERPRISE = new OID(E + ".1");
	private static final OID SYS_UPTIME = new OID("1.3.6.1.2.1.1.3.0");
	private static final OID SYS_NAME = new OID("1.3.6.1.2.1.1.5.0");
	private static final OID FREE_MEMORY = new OID(E + ".1.1.1.2.0");
	private static final String ECHO_REQUEST = "MeshAP01: Echo report your location.";
	private static final String ECHO_REPLY = "MeshAP01: Echo location at ";

	/** One object of the agent: a value, its access, and how it changes with time. */
	private static final class Entry {
		Variable value;
		final boolean writable;
		final boolean uptime;	// TimeTicks counted from the (re)start
		final long rate;		// counter growth per second since the (re)start

		Entry(Variable value, boolean writable, boolean uptime, long rate) {
			this.value = value;
			this.writable = writable;
			this.uptime = uptime;
			this.rate = rate;
		}
	}

	private final Properties settings = new Properties();
	private final TreeMap<OID, Entry> objects = new TreeMap<OID, Entry>();
	private final Map<OID, Integer> setCounts = new HashMap<OID, Integer>();
	private final InetAddress bindAddress;
	private final String ownIp;
	private final String name;
	private final String mac;
	private final int[] trapCycle;
	private long uptimeOffset;

	private String nmsAddress;
	private int dmapPort;
	private int l2Port;
	private int trapPort;
	private int echoPort;
	private int pushInterval;
	private int trapInterval;

	private volatile long bootMillis;
	private int trapRound = 0;
	private final Set<Integer> pushFailed = new HashSet<Integer>();
	private boolean trapFailed = false;
	private Snmp snmp;
	private DatagramSocket echoSocket;
	private Timer timer;

	/**
	 * Reads the data file; bindAddress is where the agent listens ("0.0.0.0" in the lab, where the
	 * agent must also get broadcasts; a loopback address such as 127.31.4.5 in tests).
	 */
	public AccessPoint(File dataFile, String bindAddress) throws IOException {
		this(new FileInputStream(dataFile), bindAddress);
	}

	/** As above, from a stream (closed here). */
	public AccessPoint(InputStream data, String bindAddress) throws IOException {
		try (Scanner in = new Scanner(data, "UTF-8")) {
			while (in.hasNextLine())
				readLine(in.nextLine().trim());
		}
		this.bindAddress = InetAddress.getByName(bindAddress);
		this.ownIp = this.bindAddress.isAnyLocalAddress() ? setting("ip", "0.0.0.0") : this.bindAddress.getHostAddress();
		this.name = setting("name", "MeshAP");
		this.mac = setting("mac", "00:00:00:00:00:00").toLowerCase();
		String[] cycle = setting("traps", "1").split("[ ,]+");
		this.trapCycle = new int[cycle.length];
		for (int i = 0; i < cycle.length; i++)
			trapCycle[i] = Integer.parseInt(cycle[i]);
		this.uptimeOffset = Long.parseLong(setting("uptime.offset", "0"));
		this.nmsAddress = settings.getProperty("nms");
		this.dmapPort = Integer.parseInt(setting("nms.dmap.port", "8188"));
		this.l2Port = Integer.parseInt(setting("nms.l2.port", "0"));
		this.trapPort = Integer.parseInt(setting("nms.trap.port", "162"));
		this.echoPort = this.bindAddress.isAnyLocalAddress() ? Integer.parseInt(setting("echo.port", "0")) : 0;
		this.pushInterval = Integer.parseInt(setting("push.interval", "30"));
		this.trapInterval = Integer.parseInt(setting("trap.interval", "60"));
	}

	/** A data file line: "key = value", or "OID ACCESS TYPE VALUE" (ACCESS ro or rw). */
	private void readLine(String line) {
		if (line.isEmpty() || line.startsWith("#"))
			return;
		char first = line.charAt(0);
		if (first != '.' && !Character.isDigit(first)) {
			int eq = line.indexOf('=');
			if (eq < 0)
				throw new IllegalArgumentException("bad data file line: " + line);
			settings.setProperty(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			return;
		}
		String[] f = line.split("\\s+", 4);
		if (f.length < 3 || !(f[1].equals("ro") || f[1].equals("rw")))
			throw new IllegalArgumentException("bad data file line: " + line);
		String text = f.length == 4 ? f[3] : "";
		boolean uptime = f[2].equals("t") && text.equals("uptime");
		long rate = 0;
		if (f[2].equals("c") && text.contains(" +")) {
			rate = Long.parseLong(text.substring(text.indexOf(" +") + 2).trim());
			text = text.substring(0, text.indexOf(" +"));
		}
		objects.put(new OID(f[0]), new Entry(uptime ? new TimeTicks(0) : parse(f[2], text), f[1].equals("rw"), uptime, rate));
	}

	/** Types as the net-snmp tools name them: i u c C t a o s x. */
	private static Variable parse(String type, String text) {
		switch (type) {
		case "i": return new Integer32(Integer.parseInt(text));
		case "u": return new Gauge32(Long.parseLong(text));
		case "c": return new Counter32(Long.parseLong(text));
		case "C": return new Counter64(Long.parseLong(text));
		case "t": return new TimeTicks(Long.parseLong(text));
		case "a": return new IpAddress(text);
		case "o": return new OID(text);
		case "s": return new OctetString(text);
		case "x": return OctetString.fromHexStringPairs(text.replaceAll("[ :]", ""));
		default: throw new IllegalArgumentException("unknown type " + type);
		}
	}

	private String setting(String key, String otherwise) {
		return settings.getProperty(key, otherwise);
	}

	/** Where pushes and traps go (the data file's "nms"); null sends none. */
	public void setNmsAddress(String address) {
		this.nmsAddress = address;
	}

	/** The D-map port (8188) and the Layer-2 map port the pushes go to; 0 leaves one out. */
	public void setPushPorts(int dmapPort, int l2Port) {
		this.dmapPort = dmapPort;
		this.l2Port = l2Port;
	}

	/** The NMS's port for traps and informs (162); the destinations set over SNMP get 162. */
	public void setTrapPort(int port) {
		this.trapPort = port;
	}

	/**
	 * The echo port; 0 runs no echo. The data file's echo.port applies only to an agent bound to
	 * the wildcard address (the lab), since an NMS on the same machine needs that port.
	 */
	public void setEchoPort(int port) {
		this.echoPort = port;
	}

	/** Seconds between pushes and between trap rounds; 0 stops one of them. */
	public void setIntervals(int pushSeconds, int trapSeconds) {
		this.pushInterval = pushSeconds;
		this.trapInterval = trapSeconds;
	}

	/** The address the node names as its own. */
	public String getAddress() {
		return ownIp;
	}

	/** The current value of an object (uptimes and counters as now), or null. */
	public synchronized Variable getValue(String oid) {
		return current(new OID(oid));
	}

	/** Puts or replaces an object, read-only unless it was writable before. */
	public synchronized void setValue(String oid, Variable value) {
		Entry old = objects.get(new OID(oid));
		objects.put(new OID(oid), new Entry(value, old != null && old.writable, false, 0));
	}

	/** How many SETs of the object the agent accepted since start. */
	public synchronized int getSetCount(String oid) {
		Integer n = setCounts.get(new OID(oid));
		return n == null ? 0 : n;
	}

	/** Starts the agent, the echo and the timers; IOException when an address is taken. */
	public synchronized void start() throws IOException {
		bootMillis = System.currentTimeMillis();
		// MAC and address bytes: unique for each agent, also for one data file on several addresses
		OctetString id = OctetString.fromHexStringPairs(mac.replace(":", ""));
		id.append(new IpAddress(ownIp).toByteArray());
		byte[] engineId = MPv3.createLocalEngineID(id);
		SecurityProtocols protocols = new SecurityProtocols(SecurityProtocols.SecurityProtocolSet.maxCompatibility);
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addPrivacyProtocol(new PrivDES());
		// engine boots counted from the start time, so that no start reuses an earlier one's boots
		USM usm = new USM(protocols, new OctetString(engineId), (int) (bootMillis / 1000));
		for (String user : new String[] {"snmpv3rouser", "snmpv3rwuser"})
			usm.addUser(new UsmUser(new OctetString(user), AuthMD5.ID, new OctetString("snmpv3password"),
					PrivDES.ID, new OctetString("snmpv3passphrase")));
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		dispatcher.addMessageProcessingModel(new MPv3(engineId, null, protocols,
				SecurityModels.getCollection(new SecurityModel[] {usm}), CounterSupport.getInstance()));
		DefaultUdpTransportMapping transport = new DefaultUdpTransportMapping(new UdpAddress(bindAddress, 161), false);
		snmp = new Snmp(dispatcher, transport);
		snmp.addCommandResponder(new Responder());
		snmp.listen();
		if (echoPort > 0) {
			echoSocket = new DatagramSocket(new InetSocketAddress(bindAddress, echoPort));
			Thread echo = new Thread(this::answerEchoes, name + " echo");
			echo.setDaemon(true);
			echo.start();
		}
		timer = new Timer(name + " pushes and traps", true);
		if (pushInterval > 0)
			timer.schedule(task(this::push), 1000L, pushInterval * 1000L);
		if (trapInterval > 0)
			timer.schedule(task(this::sendTraps), 2000L, trapInterval * 1000L);
		log("ready on " + ownIp + " (agent " + bindAddress.getHostAddress() + ":161"
				+ (echoPort > 0 ? ", echo " + echoPort : "") + ")");
	}

	/** Stops everything and frees the ports. */
	public void stop() {
		Timer oldTimer;
		DatagramSocket oldEcho;
		Snmp oldSnmp;
		synchronized (this) {	// not held while closing: the agent's thread may wait for it
			oldTimer = timer;
			oldEcho = echoSocket;
			oldSnmp = snmp;
			timer = null;
			echoSocket = null;
			snmp = null;
		}
		if (oldTimer != null)
			oldTimer.cancel();
		if (oldEcho != null)
			oldEcho.close();
		try {
			if (oldSnmp != null)
				oldSnmp.close();
		} catch (IOException e) {
			// the ports are closed anyway
		}
	}

	private static TimerTask task(Runnable job) {
		return new TimerTask() {
			public void run() {
				job.run();
			}
		};
	}

	private void log(String msg) {
		System.out.println("[" + name + "] " + msg);
	}

	/* ---------------------------------------------------------------- agent */

	private long uptimeTicks() {
		return (System.currentTimeMillis() - bootMillis) / 10 + uptimeOffset * 100;
	}

	private Variable current(OID oid) {
		Entry e = objects.get(oid);
		if (e == null)
			return null;
		if (e.uptime)
			return new TimeTicks(uptimeTicks());
		if (e.rate != 0)
			return new Counter32((((Counter32) e.value).getValue() + e.rate * ((System.currentTimeMillis() - bootMillis) / 1000)) & 0xffffffffL);
		return e.value;
	}

	/** The value for a GET: the object's, else noSuchInstance under a known object, else noSuchObject. */
	private Variable valueForGet(OID oid) {
		Variable value = current(oid);
		if (value != null)
			return value;
		OID parent = new OID(oid.getValue(), 0, Math.max(0, oid.size() - 1));
		OID after = objects.higherKey(parent);
		return after != null && after.startsWith(parent) && parent.size() > 0 ? Null.noSuchInstance : Null.noSuchObject;
	}

	/** The binding after oid in the agent's order, or endOfMibView. */
	private VariableBinding next(OID oid) {
		OID key = objects.higherKey(oid);
		return key == null ? new VariableBinding(oid, Null.endOfMibView) : new VariableBinding(key, current(key));
	}

	/** Answers GET, GETNEXT, GETBULK and SET for the communities and users it knows. */
	private final class Responder implements CommandResponder {

		public <A extends org.snmp4j.smi.Address> void processPdu(CommandResponderEvent<A> event) {
			PDU request = event.getPDU();
			if (request == null)
				return;
			int type = request.getType();
			if (type != PDU.GET && type != PDU.GETNEXT && type != PDU.GETBULK && type != PDU.SET)
				return;
			String principal = new String(event.getSecurityName(), StandardCharsets.UTF_8);
			boolean v3 = event.getMessageProcessingModel() == MessageProcessingModel.MPv3;
			boolean mayRead = v3 ? (principal.equals("snmpv3rouser") || principal.equals("snmpv3rwuser"))
					&& event.getSecurityLevel() >= SecurityLevel.AUTH_NOPRIV
					: principal.equals("public") || principal.equals("private");
			if (!mayRead)
				return;
			boolean mayWrite = principal.equals(v3 ? "snmpv3rwuser" : "private");
			event.setProcessed(true);
			PDU response;
			synchronized (AccessPoint.this) {
				response = answer(request, event.getMessageProcessingModel() == MessageProcessingModel.MPv1, mayWrite);
			}
			try {
				event.getMessageDispatcher().returnResponsePdu(event.getMessageProcessingModel(), event.getSecurityModel(),
						event.getSecurityName(), event.getSecurityLevel(), response, event.getMaxSizeResponsePDU(),
						event.getStateReference(), new StatusInformation());
			} catch (Exception e) {
				log("no response sent: " + e);
			}
		}
	}

	private PDU answer(PDU request, boolean v1, boolean mayWrite) {
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(0);
		response.setErrorIndex(0);
		List<? extends VariableBinding> in = request.getVariableBindings();
		if (request.getType() == PDU.SET)
			return set(request, response, v1, mayWrite);
		if (request.getType() == PDU.GETBULK) {
			int nonRepeaters = Math.max(0, Math.min(request.getNonRepeaters(), in.size()));
			int repetitions = Math.min(Math.max(0, request.getMaxRepetitions()), 100 / Math.max(1, in.size() - nonRepeaters));
			response.clear();	// which also clears the request id
			response.setRequestID(request.getRequestID());
			for (int i = 0; i < nonRepeaters; i++)
				response.add(next(in.get(i).getOid()));
			List<OID> from = new ArrayList<OID>();
			for (int i = nonRepeaters; i < in.size(); i++)
				from.add(in.get(i).getOid());
			for (int r = 0; r < repetitions && !from.isEmpty(); r++) {
				boolean allEnded = true;
				for (int j = 0; j < from.size(); j++) {
					VariableBinding vb = next(from.get(j));
					response.add(vb);
					from.set(j, vb.getOid());
					allEnded &= vb.getVariable().isException();
				}
				if (allEnded)
					break;
			}
			return response;
		}
		for (int i = 0; i < in.size(); i++) {
			OID oid = in.get(i).getOid();
			VariableBinding vb = request.getType() == PDU.GET ? new VariableBinding(oid, valueForGet(oid)) : next(oid);
			if (vb.getVariable().isException() && v1)
				return error(request, PDU.noSuchName, i);
			response.set(i, vb);
		}
		return response;
	}

	/** Checks every binding first; then stores them all, or none. */
	private PDU set(PDU request, PDU response, boolean v1, boolean mayWrite) {
		List<? extends VariableBinding> in = request.getVariableBindings();
		for (int i = 0; i < in.size(); i++) {
			OID oid = in.get(i).getOid();
			Entry e = objects.containsKey(oid) || !createsRow(in, oid) ? objects.get(oid) : new Entry(in.get(i).getVariable(), true, false, 0);
			if (!mayWrite)
				return error(request, v1 ? PDU.noSuchName : PDU.noAccess, i);
			if (e == null)
				return error(request, v1 ? PDU.noSuchName : PDU.noCreation, i);
			if (!e.writable)
				return error(request, v1 ? PDU.readOnly : PDU.notWritable, i);
			if (e.value.getSyntax() != in.get(i).getVariable().getSyntax())
				return error(request, v1 ? PDU.badValue : PDU.wrongType, i);
		}
		for (VariableBinding vb : in) {
			Entry e = objects.computeIfAbsent(vb.getOid(), oid -> new Entry(null, true, false, 0));
			e.value = vb.getVariable();
			if (vb.getOid().startsWith(ACL_STATUS) && new Integer32(6).equals(e.value))
				objects.keySet().removeIf(oid -> aclRow(vb.getOid()).equals(aclRow(oid)));
			else if (vb.getOid().startsWith(ACL_STATUS) && createsRow(in, vb.getOid()))
				e.value = new Integer32(new Integer32(4).equals(e.value) ? 1 : 2);	// active, notInService
			setCounts.merge(vb.getOid(), 1, Integer::sum);
			log("SET " + vb);
			if (vb.getOid().equals(REBOOT_MESH) || vb.getOid().equals(REBOOT_PRIVATE)) {
				bootMillis = System.currentTimeMillis();
				uptimeOffset = 0;
				log("rebooted: uptime restarts");
			}
		}
		return response;
	}

	/** Whether the request sets the RowStatus of oid's access-control row to createAndGo or createAndWait. */
	private static boolean createsRow(List<? extends VariableBinding> in, OID oid) {
		if (aclRow(oid) == null)
			return false;
		OID status = new OID(ACL_STATUS).append(aclRow(oid));
		for (VariableBinding vb : in)
			if (vb.getOid().equals(status) && (new Integer32(4).equals(vb.getVariable()) || new Integer32(5).equals(vb.getVariable())))
				return true;
		return false;
	}

	/** The instance (row index) of an access-control table object, or null for other objects. */
	private static OID aclRow(OID oid) {
		return oid.startsWith(ACL_ENTRY) && oid.size() > ACL_STATUS.size() ? new OID(oid.getValue(), ACL_STATUS.size(), oid.size() - ACL_STATUS.size()) : null;
	}

	private static PDU error(PDU request, int status, int index) {
		PDU response = (PDU) request.clone();
		response.setType(PDU.RESPONSE);
		response.setErrorStatus(status);
		response.setErrorIndex(index + 1);
		return response;
	}

	/* ---------------------------------------------------------------- echo */

	/** Answers each echo request to the asker's address, at the port it asked on. */
	private void answerEchoes() {
		DatagramSocket socket = echoSocket;
		byte[] buffer = new byte[1024];
		while (!socket.isClosed()) {
			try {
				DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
				socket.receive(packet);
				String text = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.ISO_8859_1);
				if (!text.startsWith(ECHO_REQUEST))
					continue;
				byte[] reply = (ECHO_REPLY + URLEncoder.encode(name, "UTF-8") + "$$" + mac + "$$" + setting("echo.mode", "0")
						+ "&&" + setting("echo.subnet", "255.255.255.0") + "!!" + ownIp + "\0").getBytes(StandardCharsets.ISO_8859_1);
				socket.send(new DatagramPacket(reply, reply.length, packet.getAddress(), socket.getLocalPort()));
			} catch (IOException e) {
				if (!socket.isClosed())
					log("echo: " + e);
			}
		}
	}

	/* ---------------------------------------------------------------- pushes */

	/**
	 * Sends its line to each NMS port: "GET /eztp?x=1&e=<mac>&o=<mode>&m=<neighbours> HTTP/1.0"
	 * to the D-map port, "GET /<vlan>_<mac> HTTP/1.0" to the Layer-2 map port.
	 */
	public void push() {
		String nms = nmsAddress;
		if (nms == null)
			return;
		if (dmapPort > 0)
			push(nms, dmapPort, "GET /eztp?x=1&e=" + URLEncoder.encode(mac, StandardCharsets.UTF_8) + "&o=" + setting("mode", "2")
					+ "&m=" + URLEncoder.encode(setting("neighbours", ""), StandardCharsets.UTF_8) + " HTTP/1.0");
		if (l2Port > 0)
			push(nms, l2Port, "GET /" + setting("vlan", "1") + "_" + mac + " HTTP/1.0");
	}

	/** One push; a port that refuses it does not keep the other port from getting its push. */
	private void push(String nms, int port, String line) {
		try {
			sendLine(nms, port, line);
			pushFailed.remove(port);
		} catch (IOException e) {
			if (pushFailed.add(port))
				log("push to " + nms + ":" + port + " failed: " + e.getMessage());
		}
	}

	private void sendLine(String host, int port, String line) throws IOException {
		try (Socket socket = new Socket()) {
			socket.bind(new InetSocketAddress(bindAddress, 0));
			socket.connect(new InetSocketAddress(host, port), 3000);
			OutputStream out = socket.getOutputStream();
			out.write((line + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
			out.flush();
			socket.shutdownOutput();
		}
	}

	/* ---------------------------------------------------------------- traps */

	/**
	 * One round: the next trap of the data file's cycle (E.1.0.n) as a v2c, a v1 and a v3 trap
	 * (from snmpv3rwuser) to the NMS and the trap destination, and as an inform to the NMS and the
	 * notification destination.
	 */
	public void sendTraps() {
		Snmp session = snmp;
		if (session == null)
			return;
		int n;
		Set<String> trapTo = new LinkedHashSet<String>();
		Set<String> informTo = new LinkedHashSet<String>();
		PDU v2;
		PDUv1 v1;
		synchronized (this) {
			n = trapCycle[trapRound++ % trapCycle.length];
			addDestination(trapTo, nmsAddress);
			addDestination(informTo, nmsAddress);
			addDestination(trapTo, String.valueOf(current(TRAP_DESTINATION)));
			addDestination(informTo, String.valueOf(current(NOTIFICATION_DESTINATION)));
			v2 = new PDU();
			v2.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(uptimeTicks())));
			v2.add(new VariableBinding(SnmpConstants.snmpTrapOID, new OID(TRAP_ENTERPRISE).append(0).append(n)));
			v1 = new PDUv1();
			v1.setType(PDU.V1TRAP);
			v1.setEnterprise(TRAP_ENTERPRISE);
			v1.setGenericTrap(PDUv1.ENTERPRISE_SPECIFIC);
			v1.setSpecificTrap(n);
			v1.setTimestamp(uptimeTicks());
			v1.setAgentAddress(new IpAddress(ownIp));
			for (OID oid : n == 3 ? new OID[] {SYS_NAME, FREE_MEMORY} : new OID[] {SYS_NAME}) {
				Variable value = current(oid);
				if (value != null) {
					v2.add(new VariableBinding(oid, value));
					v1.add(new VariableBinding(oid, value));
				}
			}
		}
		try {
			for (String to : trapTo) {
				PDU trap = new PDU(PDU.TRAP, v2.getVariableBindings());
				session.send(trap, target(to, SnmpConstants.version2c));
				session.send((PDUv1) v1.clone(), target(to, SnmpConstants.version1));
				ScopedPDU v3 = new ScopedPDU();
				v3.setType(PDU.TRAP);
				v3.addAll(v2.getVariableBindings());
				session.send(v3, target(to, SnmpConstants.version3));
			}
			for (String to : informTo) {
				PDU inform = new PDU(PDU.INFORM, v2.getVariableBindings());
				session.send(inform, target(to, SnmpConstants.version2c), null, new ResponseListener() {
					public <A extends org.snmp4j.smi.Address> void onResponse(ResponseEvent<A> event) {
						((Snmp) event.getSource()).cancel(event.getRequest(), this);
					}
				});
			}
			trapFailed = false;
		} catch (IOException e) {
			if (!trapFailed)
				log("traps failed: " + e.getMessage());
			trapFailed = true;
		}
	}

	private static void addDestination(Set<String> to, String address) {
		if (address != null && !address.isEmpty() && !address.equals("0.0.0.0") && !address.equals("null"))
			to.add(address);
	}

	/** A v1 or v2c target with community "public", or a v3 target of snmpv3rwuser. */
	private Target<UdpAddress> target(String host, int version) throws IOException {
		int port = host.equals(nmsAddress) ? trapPort : 162;
		UdpAddress address = new UdpAddress(InetAddress.getByName(host), port);
		Target<UdpAddress> target = version == SnmpConstants.version3
				? new UserTarget<UdpAddress>(address, new OctetString("snmpv3rwuser"), new byte[0], SecurityLevel.AUTH_PRIV)
				: new CommunityTarget<UdpAddress>(address, new OctetString("public"));
		target.setVersion(version);
		target.setTimeout(2000);
		target.setRetries(1);
		return target;
	}

	/* ---------------------------------------------------------------- lab */

	/** java standin.AccessPoint <data file> [bind address, default 0.0.0.0]: runs until killed. */
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			System.err.println("usage: java standin.AccessPoint <data file> [bind address]");
			System.exit(2);
		}
		AccessPoint ap = new AccessPoint(new File(args[0]), args.length > 1 ? args[1] : "0.0.0.0");
		ap.start();
		Runtime.getRuntime().addShutdownHook(new Thread(ap::stop));
		Thread.currentThread().join();
	}
}
