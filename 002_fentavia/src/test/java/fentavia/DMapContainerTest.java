package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;
import org.snmp4j.smi.Integer32;

import standin.AccessPoint;

public class DMapContainerTest {
	private static final Random RANDOM = new Random();
	/** The map's owner: records the log lines the map writes. */
	private final Vector<String> log = new Vector<String>();
	private final InterfaceMain main = (InterfaceMain) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] {InterfaceMain.class}, (proxy, method, args) -> {
				if (method.getName().equals("setStatusMsg"))
					log.add(args[0] + ": " + args[1]);
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
	private final Vector<DMapContainer> maps = new Vector<DMapContainer>();
	private final Vector<AccessPoint> agents = new Vector<AccessPoint>();
	private final String name = "h8map" + System.nanoTime();
	private boolean madeMapDir;

	private DMapContainer map(String title) {
		DMapContainer map = new DMapContainer(title, main);
		maps.add(map);
		return map;
	}

	/** A loopback address of its own: 127.(20..250).x.y. */
	private static String loopback() {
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

	private static int freePort() throws Exception {
		try (ServerSocket socket = new ServerSocket(0)) {
			return socket.getLocalPort();
		}
	}

	@After
	public void close() {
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
		int port = freePort();
		AccessPoint ap = agent("ap1.data", port);
		DMapContainer map = map("[EZ]" + name);
		map.setIP(ap.getAddress());
		map.setNMSPort(port);
		map.startScan();
		for (int i = 0; i < 100 && map.getDApUnit(ap.getAddress()) == null; i++)
			Thread.sleep(100);
		assertNotNull(map.getDApUnit(ap.getAddress()));
		assertTrue(log.contains("[EZ]" + name + ": New Node Found: " + ap.getAddress()));
	}

	@Test
	public void changedV3PasswordsKeepTheClientTableFollowingTheNode() throws Exception {
		AccessPoint ap = agent("ap1.data", 0);
		DMapContainer map = map("[EZ]" + name);
		map.addNode(ap.getAddress(), "12:00:00");
		DApUnit node = map.getDApUnit(ap.getAddress());
		map.setAPV3Passwords(ap.getAddress(), "snmpv3rwuser", "snmpv3password", "snmpv3passphrase");
		ap.setValue(".1.3.6.1.4.1.14125.1.2.30.3.1.6.1", new Integer32(73));	// the first client's signal
		Vector<?> rows = null;
		for (int i = 0; i < 50 && (rows == null || rows.isEmpty() || !"73".equals(((Vector<?>) rows.get(0)).get(4))); i++) {
			node.setStatus(false);
			rows = node.getClientTable(true);
			Thread.sleep(200);
		}
		assertEquals("73", ((Vector<?>) rows.get(0)).get(4));
	}

	@Test
	public void pushOnTheNmsPortGivesTheNodesLinks() throws Exception {
		int port = freePort();
		AccessPoint gateway = agent("ap1.data", port), relay = agent("ap2.data", port);
		DMapContainer map = map("[EZ]" + name);
		map.addNode(gateway.getAddress(), "12:00:00");
		map.addNode(relay.getAddress(), "12:00:00");
		new EZTPServer(map, port).start();
		Field links = DMapContainer.class.getDeclaredField("linkList");
		links.setAccessible(true);
		for (int i = 0; i < 50 && ((Vector<?>) links.get(map)).isEmpty(); i++) {
			gateway.push();
			Thread.sleep(200);
		}
		// The gateway's line names the relay's radio MAC with a quality of 60 and a third node's
		// with 0 (no link); the mode it sends (1, gateway) replaces the unknown one.
		assertEquals(Arrays.asList(gateway.getAddress() + "=" + relay.getAddress()), links.get(map));
		assertEquals(1, map.getDApUnit(gateway.getAddress()).getOperatingMode());
	}

	@Test
	public void savedMapLoadsBackWithItsNodesAndSettings() throws Exception {
		madeMapDir = new File("Map").mkdir();
		String first = loopback(), second = loopback(), blocked = loopback();
		DMapContainer map = map("[EZ]" + name);
		map.addNodes(new Object[][] {{"0", "0"}, {first, second}, {"public", "public"}, {"-", "-"}, {"-", "-"},
				{"-", "-"}, {"1", "1"}, {"60", "120"}, {"20", "50"}, {"", ""}, {"Undefined", "Undefined"}});
		map.setAPV3Passwords(second, "admin", "authpw", "privpw");
		map.setDisplayName(first, "Roof");
		map.setPort(1161);
		map.setNMSPort(8190);
		map.setInterval(120);
		map.setInitCommunity("lab");
		map.setIP(first);
		map.setList(new Vector<String>(Arrays.asList(blocked)));
		map.saveMap();

		ProfileLog profile = new ProfileLog();
		assertArrayEquals(new String[] {"[EZ]" + name, "img/default.gif", "1161", "8190", "120", "lab", first, "true", "false"},
				profile.loadEzMap("./Map/" + name + ".ezmap"));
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
		JFileChooser chooser = new OverwriteConfirmFileChooser(null, "Map/");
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
		assertEquals(0, file.length());
	}
}
