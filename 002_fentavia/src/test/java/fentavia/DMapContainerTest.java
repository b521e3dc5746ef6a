/*
 * Checks DMapContainer and the pieces around it: SNMP scanning, EZTP pushes over IPv4 and IPv6,
 * client table polling, blocking nodes, saving and reloading a map, and the dialogs shown when a
 * save fails or would overwrite. Tests build maps through map() and lab access points through
 * agent(), and both record what they build so close() can shut everything down and delete the
 * files left behind. The maps' owner is a proxy of InterfaceMain that stores each setStatusMsg
 * call in log as "title: message". Each agent gets a random loopback address so that agents never
 * share one.
 */
package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import standin.AccessPoint;

public class DMapContainerTest {
	private static final Random RANDOM = new Random();
	/** The map's owner: records the log lines the map writes. */
	private final Vector<String> log = new Vector<String>();
	/**
	 * A proxy handler must not return null for a primitive return type, so boolean methods get
	 * false; void and object methods get null.
	 */
	private final InterfaceMain main = (InterfaceMain) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {InterfaceMain.class}, (proxy, method, args) -> {
				if (method.getName().equals("setStatusMsg"))
					log.add(args[0] + ": " + args[1]);
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
	private final Vector<DMapContainer> maps = new Vector<DMapContainer>();
	private final Vector<AccessPoint> agents = new Vector<AccessPoint>();
	/**
	 * The nanoTime suffix gives each test its own map name, and so its own .ezmap file.
	 */
	private final String name = "h8map" + System.nanoTime();
	private boolean madeMapDir;

	private DMapContainer map(String title) {
		DMapContainer map = new DMapContainer(title, main);
		maps.add(map);
		return map;
	}

	/** A loopback address of its own: 127.(20..250).x.y. */
	private static String loopback() {
		// The second octet is 20 + (0..230), so 20..250, and the last is 1..254. For example,
		// draws of 15, 3 and 99 give 127.35.3.100.
		return "127." + (20 + RANDOM.nextInt(231)) + "." + RANDOM.nextInt(256) + "." + (1 + RANDOM.nextInt(254));
	}

	/** A lab access point (its data file) on a loopback address, pushing to the given D-map port. */
	private AccessPoint agent(String dataFile, int nmsPort) throws Exception {
		AccessPoint ap = new AccessPoint(new File("../stubs/lab/" + dataFile), loopback());
		ap.setNmsAddress("127.0.0.1");
		ap.setPushPorts(nmsPort, 0);
		ap.setIntervals(0, 0);
		ap.start();
		agents.add(ap);
		return ap;
	}

	/**
	 * The system picks a port for the bound socket, and the socket is closed before the port is
	 * returned, so the caller can bind it.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@After
	public void close() {
		// Maps are closed before the agents stop. The Map folder is deleted only when this test
		// created it.
		for (DMapContainer map : maps)
			map.closeMap();
		for (AccessPoint ap : agents) {
			ap.stop();
			// what the nodes' client-table polls recorded, if Statistic/ is there
			new File("Statistic", ap.getAddress() + ".stat").delete();
		}
		new File("Map", name + ".ezmap").delete();
		if (madeMapDir)
			new File("Map").delete();
	}

	@Test
	public void scanBySnmpFindsTheNode() throws Exception {
		// The map scans the agent's address and listens on the same port the agent pushes to.
		int port = freePort();
		AccessPoint ap = agent("ap1.data", port);
		DMapContainer map = map("[EZ]" + name);
		map.setIP(ap.getAddress());
		map.setNMSPort(port);
		map.startScan();
		// Waits up to 100 × 100 ms, that is 10 seconds, for discovery to add the node.
		for (int i = 0; i < 100 && map.getDApUnit(ap.getAddress()) == null; i++)
			Thread.sleep(100);
		assertNotNull(map.getDApUnit(ap.getAddress()));
		// The proxy recorded the status message as "title: message".
		assertTrue(log.contains("[EZ]" + name + ": New Node Found: " + ap.getAddress()));
	}

	@Test
	public void scanReplyOfANodeWithoutSystemObjectIdIsLeftOffWithoutAnError() throws Exception {
		// A reply with no variable bindings, claiming to come from the agent's port 161, goes
		// straight to the callback. No node may be added and no exception may escape.
		AccessPoint ap = TestSupport.startAgent();	// its data has no sysObjectID
		agents.add(ap);
		DMapContainer map = map("[EZ]" + name);
		SnmpSession session = new SnmpSession(new SnmpAPI());
		session.setVersion(1);
		session.setCommunity("public");
		UDPProtocolOptions from = new UDPProtocolOptions();
		from.setRemoteHost(ap.getAddress());
		from.setRemotePort(161);
		SnmpPDU reply = new SnmpPDU();
		reply.setProtocolOptions(from);
		new DiscoveryServer(map).callback(session, reply, 1);
		assertNull(map.getDApUnit(ap.getAddress()));
	}

	@Test
	public void pushOverIpv6PassesTheWholeSenderAddressOn() throws Exception {
		Vector<Object> command = new Vector<Object>();
		InterfaceDMapContainer container = (InterfaceDMapContainer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {InterfaceDMapContainer.class}, (proxy, method, args) -> {
					if (method.getName().equals("addCmd"))
						command.addAll(Arrays.asList(args));
					return null;
				});
		try (ServerSocket port = new ServerSocket(0, 1, InetAddress.getByName("::1"));
				Socket node = new Socket(InetAddress.getByName("::1"), port.getLocalPort());
				Socket pushed = port.accept()) {
			// The node sends an EZTP request line. run() is called on the test thread, so addCmd
			// has been called by the time it returns.
			node.getOutputStream().write("GET /eztp?x=1&o=1& HTTP/1.0\r\n".getBytes());
			new CommandSocketThread(pushed, container).run();
		}
		// getHostAddress writes ::1 in full form, and the whole address must reach addCmd.
		assertEquals(Arrays.asList("/eztp?x=1&o=1&", "0:0:0:0:0:0:0:1"), command);
	}

	@Test
	public void changedV3PasswordsKeepTheClientTableFollowingTheNode() throws Exception {
		// Push port 0 is passed for the node's pushes here, because this test reads the node only
		// through polls.
		AccessPoint ap = agent("ap1.data", 0);
		DMapContainer map = map("[EZ]" + name);
		map.addNode(ap.getAddress(), "12:00:00");
		DApUnit node = map.getDApUnit(ap.getAddress());
		map.setAPV3Passwords(ap.getAddress(), "snmpv3rwuser", "snmpv3password", "snmpv3passphrase");
		// After the v3 credentials change, the client table must still come from this agent, so a
		// new signal value of 73 must appear in column 4 of the first row.
		ap.setValue(".1.3.6.1.4.1.14125.1.2.30.3.1.6.1", new Integer32(73));	// the first client's signal
		Vector<?> rows = null;
		for (int i = 0; i < 50 && (rows == null || rows.isEmpty() || !"73".equals(((Vector<?>) rows.get(0)).get(4))); i++) {
			// Each try resets the node's status and reloads its client table, for up to 50 × 200
			// ms.
			node.setStatus(false);
			rows = node.getClientTable(true);
			Thread.sleep(200);
		}
		assertEquals("73", ((Vector<?>) rows.get(0)).get(4));
	}

	@Test
	public void aRestyledMapRecordsEachClientTableLoadOnce() throws Exception {
		// The Statistic folder is created only if it is missing, and removed only in that case.
		boolean madeStatistic = new File("Statistic").mkdir();
		AccessPoint ap = agent("ap1.data", 0);
		File stat = new File("Statistic", ap.getAddress() + ".stat");
		try {
			DMapContainer map = map("[EZ]" + name);
			map.addNode(ap.getAddress(), "12:00:00");
			// Waits for the first load's two client lines from addNode.
			for (int i = 0; i < 50 && (!stat.exists() || Files.readAllLines(stat.toPath()).size() < 2); i++)
				Thread.sleep(200);
			// what closing Customize Map does to every open map, then one load of the two clients
			map.refreshMapAndLink();
			map.getDApUnit(ap.getAddress()).getClientTable(true);
			for (int i = 0; i < 50 && Files.readAllLines(stat.toPath()).size() < 4; i++)
				Thread.sleep(200);
			// The extra second leaves time for a second write of the same load, which would take
			// the count past 4.
			Thread.sleep(1000);
			assertEquals(4, Files.readAllLines(stat.toPath()).size());
		} finally {
			stat.delete();
			if (madeStatistic)
				new File("Statistic").delete();
		}
	}

	@Test
	public void pushOnTheNmsPortGivesTheNodesLinks() throws Exception {
		int port = freePort();
		AccessPoint gateway = agent("ap1.data", port), relay = agent("ap2.data", port);
		DMapContainer map = map("[EZ]" + name);
		map.addNode(gateway.getAddress(), "12:00:00");
		map.addNode(relay.getAddress(), "12:00:00");
		// The EZTP server listens on the port the agents push to. linkList is private, so it is
		// read by reflection.
		new EZTPServer(map, port).start();
		Field links = DMapContainer.class.getDeclaredField("linkList");
		links.setAccessible(true);
		for (int i = 0; i < 50 && ((Vector<?>) links.get(map)).isEmpty(); i++) {
			// The gateway pushes again every 200 ms until a link shows up, for up to 10 seconds.
			gateway.push();
			Thread.sleep(200);
		}
		// The gateway's line names the relay's radio MAC with a quality of 60 and a third node's
		// with 0 (no link); the mode it sends (1, gateway) replaces the unknown one.
		assertEquals(Arrays.asList(gateway.getAddress() + "=" + relay.getAddress()), links.get(map));
		assertEquals(1, map.getDApUnit(gateway.getAddress()).getOperatingMode());
	}

	@Test
	public void theBusyAnimationStoppedRightAfterItsStartEnds() throws Exception {
		// as stopScan stops what startScan has just started
		Vector<Thread> animations = new Vector<Thread>();
		// Five start-and-stop pairs give the race between starting and stopping more than one
		// chance to show. Each thread must end within 2 seconds.
		for (int i = 0; i < 5; i++) {
			LoadingAnimationThread animation = new LoadingAnimationThread();
			animation.attachLabel(new JLabel());
			animation.start();
			animation.stopAnimation();
			animations.add(animation);
		}
		for (Thread animation : animations) {
			animation.join(2000);
			assertFalse(animation.isAlive());
		}
	}

	@Test
	public void blockingANodeKeepsTheLinksOfNodesWhoseAddressesItBegins() throws Exception {
		String net = loopback().replaceAll("\\.[0-9]+$", ".");
		DMapContainer map = map("[EZ]" + name);
		// Each inner array is one field, and each column is one of the three nodes.
		map.addNodes(new Object[][] {{"0", "0", "0"}, {net + "1", net + "11", net + "12"}, {"public", "public", "public"},
				{"-", "-", "-"}, {"-", "-", "-"}, {"-", "-", "-"}, {"1", "1", "1"}, {"20", "60", "100"}, {"20", "20", "20"},
				{"", "", ""}, {"Undefined", "Undefined", "Undefined"}});
		Vector<String> links = TestSupport.widget(map, "linkList");
		links.add(net + "11=" + net + "12");
		links.add(net + "1=" + net + "11");
		map.setList(new Vector<String>(Arrays.asList(net + "1")));
		// Blocking net+"1" removes only the link that names it exactly. The net+"11" to net+"12"
		// link stays, although both of its addresses begin with the blocked one.
		assertEquals(Arrays.asList(net + "11=" + net + "12"), links);
	}

	@Test
	public void savedMapLoadsBackWithItsNodesAndSettings() throws Exception {
		madeMapDir = new File("Map").mkdir();
		String first = loopback(), second = loopback(), blocked = loopback();
		DMapContainer map = map("[EZ]" + name);
		// Two nodes, with the values of each field in the same column order as the three-node
		// test.
		map.addNodes(new Object[][] {{"0", "0"}, {first, second}, {"public", "public"}, {"-", "-"}, {"-", "-"},
				{"-", "-"}, {"1", "1"}, {"60", "120"}, {"20", "50"}, {"", ""}, {"Undefined", "Undefined"}});
		map.setAPV3Passwords(second, "admin", "authpw", "privpw");
		map.setDisplayName(first, "Roof");
		map.setPort(1161);
		map.setNMSPort(8190);
		map.setInterval(120);
		map.setInitCommunity("lab");
		map.setIP(first);
		// The blocked address is never added as a node, so the reload must keep it out of the copy
		// as well.
		map.setList(new Vector<String>(Arrays.asList(blocked)));
		map.saveMap();

		ProfileLog profile = new ProfileLog();
		assertArrayEquals(new String[] {"[EZ]" + name, "img/default.gif", "1161", "8190", "120", "lab", first, "true", "false"},
				profile.loadEzMap("./Map/" + name + ".ezmap"));
		// A second map, rebuilt from what loadEzMap read, is compared node by node with the first.
		DMapContainer copy = map("[EZ]" + name);
		copy.addNodes(profile.getNodesDetails());
		copy.setList(profile.getBlockedList());
		for (String ip : new String[] {first, second}) {
			DApUnit saved = map.getDApUnit(ip), loaded = copy.getDApUnit(ip);
			assertEquals(saved.getLabelName(), loaded.getLabelName());
			assertEquals(saved.getVersion(), loaded.getVersion());
			assertArrayEquals(new String[] {saved.getCommunity(), saved.getPrincipal(), saved.getPassWD(), saved.getPrivWD()},
					new String[] {loaded.getCommunity(), loaded.getPrincipal(), loaded.getPassWD(), loaded.getPrivWD()});
			// Places are stored relative to the map's size; a pixel may round away.
			assertEquals(saved.getX(), loaded.getX(), 1);
			assertEquals(saved.getY(), loaded.getY(), 1);
		}
		// The loaded v3 user must also reach the node's SNMP target, not only its stored fields.
		assertEquals("admin", copy.getDApUnit(second).getTarget().getPrincipal());
		assertEquals(Arrays.asList(blocked), profile.getBlockedList());
		assertNull(copy.getDApUnit(blocked));
	}

	@Test
	public void saveThatCannotWriteItsFileSaysSo() {
		madeMapDir = new File("Map").mkdir();
		DMapContainer map = map("[EZ]" + name);
		map.saveMap();
		File file = new File("Map", name + ".ezmap");
		// A folder under the file's name makes the next save fail to write. The vector then
		// collects the message shown.
		assertTrue(file.delete() && file.mkdir());	// the map's file name is taken by a folder
		Vector<String> error = TestSupport.answerOptionPane(JOptionPane.OK_OPTION, 10);
		map.saveMap();
		assertEquals(Arrays.asList("The map of \"" + name + "\" could not be saved."), error);
	}

	@Test
	public void closingTheOverwriteQuestionOverwritesNothing() throws Exception {
		madeMapDir = new File("Map").mkdir();
		File file = new File("Map", name + ".ezmap");
		assertTrue(file.createNewFile());
		// Closing the overwrite question without answering must neither approve the chooser nor
		// overwrite the file.
		JFileChooser chooser = new DMapOverwriteConfirmChooser(null, "Map/");
		Vector<String> approved = new Vector<String>();
		chooser.addActionListener(e -> approved.add(e.getActionCommand()));
		chooser.setSelectedFile(new File("Map", name));
		Vector<String> question = TestSupport.answerOptionPane(JOptionPane.CLOSED_OPTION, 10);
		chooser.approveSelection();	// Save As
		assertEquals(1, question.size());
		assertTrue(approved.isEmpty());
		question = TestSupport.answerOptionPane(JOptionPane.CLOSED_OPTION, 10);
		map("[EZ]" + name).saveMap();	// Save of a new map whose file exists
		assertEquals(1, question.size());
		// The existing file was created empty, so a length of 0 shows the map's save left it
		// untouched.
		assertEquals(0, file.length());
	}
}
