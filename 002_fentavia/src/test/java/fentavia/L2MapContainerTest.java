/*
 * Drives L2MapContainer against AccessPoint agents built from lab data files on random loopback
 * addresses, and records what the map reports to its owner through a proxy InterfaceMain. Each
 * test creates maps with map() and agents with node(), and the @After method closes and stops them
 * in turn. waitFor polls a condition, and the test timeouts bound those waits. The tests cover
 * pushes to the map's listening port, the property rows handed to the owner, a port that cannot be
 * bound, saving and reloading a map, and the memory rule that sets an action three times before it
 * reboots.
 */
package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.io.File;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.Random;
import java.util.Vector;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.snmp4j.smi.Integer32;

import standin.AccessPoint;

public class L2MapContainerTest {
	/**
	 * SNMP object IDs: the memory test sets a value at FREE_MEMORY through the agent and counts
	 * the agent's sets at the other two.
	 */
	private static final String FREE_MEMORY = ".1.3.6.1.4.1.14125.1.1.1.2.0";
	private static final String MEMORY_ACTION = ".1.3.6.1.4.1.14125.1.3.5.1.0";
	private static final String REBOOT = ".1.3.6.1.4.1.14125.1.3.1.1.0";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** The maps' owner: records the log lines the maps write and the signal rows they hand on. */
	private final Vector<String> log = new Vector<String>();
	/**
	 * Set from the seventh argument of any downloadDetails call; the Show Properties test compares
	 * it with the rows it expects.
	 */
	private Object signalRows;
	/**
	 * A dynamic proxy stands in for the owner: only the two method names checked below do
	 * anything, and every other call gets the default result at the end.
	 */
	private final InterfaceMain main = (InterfaceMain) Proxy.newProxyInstance(InterfaceMain.class.getClassLoader(),
			new Class<?>[] {InterfaceMain.class}, (proxy, method, args) -> {
				// Stored as "title: message", the form the waitFor and contains checks look for,
				// e.g. "[L2]pushes: Port opened. Start listening...".
				if (method.getName().equals("setStatusMsg"))
					log.add(args[0] + ": " + args[1]);
				if (method.getName().equals("downloadDetails"))
					signalRows = args[6];
				// If a handler returns null for a method whose result is a primitive boolean, the
				// proxy call throws NullPointerException, so boolean methods get false; every
				// other method gets null.
				return method.getReturnType() == boolean.class ? Boolean.FALSE : null;
			});
	private final Vector<L2MapContainer> maps = new Vector<L2MapContainer>();
	private final Vector<AccessPoint> nodes = new Vector<AccessPoint>();
	private final Random random = new Random();

	private L2MapContainer map(String name) {
		L2MapContainer map = new L2MapContainer(name, main);
		maps.add(map);
		return map;
	}

	/** A loopback address of this test's own, where no agent runs unless one is started. */
	private String loopback() {
		return "127." + (20 + random.nextInt(230)) + "." + random.nextInt(256) + "." + (1 + random.nextInt(254));
	}

	/**
	 * The data path is relative, so tests must run from a directory where ../stubs/lab resolves;
	 * the agent is registered for stopping but is not started here.
	 */
	private AccessPoint node(String data, String ip) throws Exception {
		AccessPoint node = new AccessPoint(new File("../stubs/lab/" + data + ".data"), ip);
		node.setIntervals(0, 0);
		nodes.add(node);
		return node;
	}

	/**
	 * Has no limit of its own: a condition that never holds runs until the test's timeout fails
	 * it.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		while (!condition.getAsBoolean())
			Thread.sleep(100);
	}

	@After
	public void stop() {
		// JUnit runs @After after failing tests too, so every map and agent a test made is shut
		// down either way.
		for (L2MapContainer map : maps)
			map.closeMap();
		for (AccessPoint node : nodes)
			node.stop();
	}

	@Test(timeout = 60000)
	public void pushingNodeThatAnswersSnmpIsAddedAndOneThatDoesNotIsLeftOff() throws Exception {
		int port;
		// Binding port 0 and then closing the socket gives a port that was free a moment ago; the
		// map listens on it and the agents push to it.
		try (ServerSocket probe = new ServerSocket(0)) {
			port = probe.getLocalPort();
		}
		String ip = loopback();
		AccessPoint answering = node("ap1", ip);
		AccessPoint silent = node("ap2", loopback());	// never started: no agent
		answering.start();
		// Both agents, started or not, get the same NMS address and the map's port as their push
		// target.
		for (AccessPoint node : nodes) {
			node.setNmsAddress("127.0.0.1");
			node.setPushPorts(0, port);
		}
		L2MapContainer map = map("[L2]pushes");
		map.setPort(port);
		map.startRun();
		// A push sent before this log line appears could reach a port that nobody is listening on
		// yet.
		waitFor(() -> log.contains("[L2]pushes: Port opened. Start listening..."));
		// The port takes one push at a time: the silent node's check has ended when the next is in.
		silent.push();
		answering.push();
		// The answering agent's key appears only once its check has succeeded.
		waitFor(() -> map.getL2ApUnit("1_00:00:5e:00:53:21") != null);
		assertNull(map.getL2ApUnit("1_00:00:5e:00:53:22"));
		// Each active entry is the node key and its address joined by @; the silent node is
		// absent.
		assertArrayEquals(new Object[] {"1_00:00:5e:00:53:21@" + ip}, map.getActiveNodeList());
	}

	@Test(timeout = 30000)
	public void pushOfANodeThatDoesNotAnswerSnmpEndsItsCheckWithoutAnError() throws Exception {
		L2MapContainer map = map("[L2]silent");
		// The connection is built by hand, with the client socket bound to a random loopback
		// address, so the accepted socket's remote end is an address where no agent answers.
		try (ServerSocket port = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
				Socket node = new Socket(InetAddress.getByName("127.0.0.1"), port.getLocalPort(),
						InetAddress.getByName(loopback()), 0);	// no agent there
				Socket pushed = port.accept()) {
			// One HTTP/1.0 request line whose path is the node key with a leading slash, the same
			// form that addNode takes.
			node.getOutputStream().write("GET /1_00:00:5e:00:53:22 HTTP/1.0\r\n".getBytes());
			// Calling run() on the test thread instead of start() means the check has ended before
			// the assertion runs; reaching the assertion shows it ended without throwing.
			new HttpRequestThread(pushed, map).run();
		}
		assertNull(map.getL2ApUnit("1_00:00:5e:00:53:22"));
	}

	@Test(timeout = 30000)
	public void showPropertiesHandsOnTheNodesSignalRows() throws Exception {
		String ip = loopback();
		node("ap1", ip).start();
		L2MapContainer map = map("[L2]properties");
		// Adds the node at map position 0,0 with the started agent's address, so its properties
		// come from that agent.
		map.addNode("/1_00:00:5e:00:53:21", 0, 0, ip, "12:00:00");
		PopupMenu popup = new PopupMenu();
		// The popup's name carries the node key that handleAction finds the node by.
		popup.setName("1_00:00:5e:00:53:21");
		map.handleAction(new ActionEvent(popup, ActionEvent.ACTION_PERFORMED, "Show Properties"));
		// One row per interface in ap1.data: name, MAC and a number.
		assertEquals(Arrays.asList(Arrays.asList("ath0", "00:00:5e:00:53:21", "0"),
				Arrays.asList("ath1", "00:00:5e:00:53:31", "39"), Arrays.asList("ath2", "00:00:00:00:00:00", "0")),
				signalRows);
	}

	@Test(timeout = 30000)
	public void portThatCannotBeBoundIsShownClosedAgain() throws Exception {
		// The ServerSocket stays bound for the whole try block, so the map's bind to the same port
		// fails.
		try (ServerSocket taken = new ServerSocket(0)) {
			L2MapContainer map = map("[L2]taken");
			map.setPort(taken.getLocalPort());
			map.startRun();
			waitFor(() -> log.contains("[L2]taken: Failed to bind. Port is closed."));
			// portOpen can turn false after the log line is written, hence the second wait.
			waitFor(() -> !map.portOpen);
			assertTrue(map.statusLabel.getIcon() == map.openIcon);
		}
	}

	@Test
	public void savedMapLoadsBackWithTheSameNodes() throws Exception {
		L2MapContainer map = map("[L2]first");
		// Port 8080 is only stored and saved here; this map is never started.
		map.setPort(8080);
		map.addNode("/1_00:00:5e:00:53:21", 0, 0, loopback(), "12:00:00");
		map.addNode("/2_00:00:5e:00:53:22", 300, 120, loopback(), "12:00:05");
		map.setAPV3Passwords("2_00:00:5e:00:53:22", "admin", "authpw", "privpw");
		map.setDisplayName("1_00:00:5e:00:53:21", "Roof");
		// Saving under "site" writes site.l2map, and the name read back is "[L2]site", not the
		// map's own "[L2]first".
		map.saveMap(new File(folder.getRoot(), "site"));

		ProfileLog profile = new ProfileLog();
		String[] details = profile.loadL2Map(new File(folder.getRoot(), "site.l2map").getPath());
		// Three details come back: map name, background image and port.
		assertArrayEquals(new String[] {"[L2]site", "img/default.gif", "8080"}, details);
		L2MapContainer copy = map(details[0]);
		// The copy rebuilt from the loaded node lines must match the original in its active list
		// and, for each node, in label, version, credentials and position within 1e-6.
		copy.addNodes(profile.getNodesDetails());
		assertArrayEquals(map.getActiveNodeList(), copy.getActiveNodeList());
		for (String key : new String[] {"1_00:00:5e:00:53:21", "2_00:00:5e:00:53:22"}) {
			L2ApUnit saved = map.getL2ApUnit(key), loaded = copy.getL2ApUnit(key);
			assertEquals(saved.getLabelName(), loaded.getLabelName());
			assertEquals(saved.getVersion(), loaded.getVersion());
			assertArrayEquals(new String[] {saved.getCommunity(), saved.getPrincipal(), saved.getPassWD(), saved.getPrivWD()},
					new String[] {loaded.getCommunity(), loaded.getPrincipal(), loaded.getPassWD(), loaded.getPrivWD()});
			assertEquals(saved.getMapX(), loaded.getMapX(), 1e-6);
			assertEquals(saved.getMapY(), loaded.getMapY(), 1e-6);
		}
	}

	@Test
	public void saveThatCannotWriteItsFileSaysSoAndKeepsTheName() throws Exception {
		L2MapContainer map = map("[L2]first");
		folder.newFolder("site.l2map");	// the map's file name is taken by a folder
		// The returned vector collects the message of the option pane that the failed save shows,
		// and that pane is answered with OK.
		Vector<String> error = TestSupport.answerOptionPane(javax.swing.JOptionPane.OK_OPTION, 10);
		map.saveMap(new File(folder.getRoot(), "site"));
		assertEquals(Arrays.asList("The map of \"site\" could not be saved."), error);
		// A failed save leaves the map's name as it was.
		assertEquals("[L2]first", map.getName());
	}

	@Test(timeout = 60000)
	public void lowMemorySets99ThreeTimesThenRebootsAndAGoodPollStartsTheCountAgain() throws Exception {
		String ip = loopback();
		AccessPoint node = node("ap3", ip);	// free memory 8, under VersionClass.MIN_MEMORY
		node.start();
		L2MapContainer map = map("[L2]memory");
		map.addNode("/1_00:00:5e:00:53:23", 0, 0, ip, "12:00:00");
		L2ApUnit unit = map.getL2ApUnit("1_00:00:5e:00:53:23");
		// The first poll runs at once, the next a minute later: the test polls in between.
		waitFor(() -> node.getSetCount(MEMORY_ACTION) == 1);
		// Polls two and three each read low memory again and set the action again, giving 3 sets
		// and still no reboot.
		unit.getClientTable(true);
		unit.getClientTable(true);
		assertEquals(3, node.getSetCount(MEMORY_ACTION));
		assertEquals(0, node.getSetCount(REBOOT));
		// The fourth low poll reboots instead of setting the action a fourth time.
		unit.getClientTable(true);
		assertEquals(3, node.getSetCount(MEMORY_ACTION));
		assertEquals(1, node.getSetCount(REBOOT));
		assertTrue(log.contains("[L2]memory: Memory low! Rebooting 1_00:00:5e:00:53:23.."));
		assertEquals(1, unit.getClientTable(false).size());

		// One poll reading 50 resets the count; the next four low polls add 3 sets and 1 reboot,
		// for totals of 6 and 2.
		node.setValue(FREE_MEMORY, new Integer32(50));
		unit.getClientTable(true);
		node.setValue(FREE_MEMORY, new Integer32(8));
		for (int i = 0; i < 4; i++)
			unit.getClientTable(true);
		assertEquals(6, node.getSetCount(MEMORY_ACTION));
		assertEquals(2, node.getSetCount(REBOOT));
	}
}
