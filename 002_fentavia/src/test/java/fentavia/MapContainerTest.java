package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;

import org.junit.After;
import org.junit.Test;

import standin.AccessPoint;

public class MapContainerTest {
	/** The map's owner: records the log lines the map writes and the signal rows it is handed. */
	private final Vector<String> log = new Vector<String>();
	/**
	 * Set by the void downloadDetails overload; the Show Properties test compares it with the rows
	 * it expects.
	 */
	private Vector<String> signalRows;
	/**
	 * Every other method does nothing or returns null, false, a zero Dimension or a Point at 0,0.
	 */
	private final InterfaceMain main = new InterfaceMain() {
		public void setStatusMsg(String title, String msg, int type) {
			log.add(title + ": " + msg);
		}
		public void resetStatusTab(String title) {}
		public void activated(String title) {}
		public void setTableIcon(Icon icon) {}
		public JFrame getthis() {
			return null;
		}
		public Dimension getSize() {
			return new Dimension();
		}
		public Point getLocation() {
			return new Point();
		}
		public void removeMe(JInternalFrame frame) {}
		public void downloadDetails(String ip, String c, String u, String a, String p, int v, Vector<String> vector) {
			signalRows = vector;
		}
		public boolean downloadDetails(String ip, String c, String u, String a, String p, int v, int index) {
			return false;
		}
		public void loadL2Details(String[] arr) {}
		public void showL2Properties(Vector<String> vector, String nodeVer) {}
		public void addClientInfo(String itemDesc, Vector<?> vector) {}
		public void switchview(int index) {}
		public void setloadstatus(int progress) {}
		public Object[] getNodeList() {
			return null;
		}
		public Object[] getNodeList(int index) {
			return null;
		}
		public Object[] getNodeList(String type) {
			return null;
		}
		public void updateCascadesName(String oldName, String newName) {}
		public Vector<String> getMapList() {
			return null;
		}
		public ApUnit getApUnit(String ip) {
			return null;
		}
		public L2ApUnit getL2ApUnit(String ip) {
			return null;
		}
		public DApUnit getDApUnit(String mac) {
			return null;
		}
		public String[] getTrapSetting() {
			return null;
		}
		public void reportSuccess(boolean value) {}
		public boolean isTitleExist(String title) {
			return false;
		}
		public void addMap(String mapTitle) {}
		public void addL2Map(String mapTitle) {}
		public void addDMap(String mapTitle) {}
		public void setLiveStatIp(String a, String b, String c, String d, String e) {}
	};
	private final Vector<MapContainer> maps = new Vector<MapContainer>();
	/**
	 * nanoTime gives each test instance its own map title, and with it its own file
	 * ./Map/<name>.map.
	 */
	private final String name = "h6map" + System.nanoTime();
	/**
	 * True only when this test created ./Map, so teardown leaves alone a folder that was already
	 * there.
	 */
	private boolean madeMapDir;

	private MapContainer map(String title) {
		MapContainer map = new MapContainer(title, main);
		maps.add(map);
		// Every map starts with these two nodes, and the tests look them up by address.
		map.addNode("Gateway - On", "10.0.0.1", "public", "-", "-", "-", 1, 3, "Undefined");
		map.addNode("Relay - On", "10.0.0.2", "public", "-", "-", "-", 1, 1, "Undefined");
		return map;
	}

	@After
	public void closeMaps() {
		for (MapContainer map : maps) {
			map.closeMap();
		}
		// Removes the saved file, or the empty folder the unwritable-save test leaves at that
		// path, since File.delete removes either.
		new File("Map", name + ".map").delete();
		if (madeMapDir) {
			// This delete fails, and the folder stays, if anything else is left in it.
			new File("Map").delete();
		}
	}

	@Test
	public void savedMapLoadsBackWithItsNodesPlacesAndCredentials() {
		madeMapDir = new File("Map").mkdir();
		MapContainer map = map(name);
		map.setIP("10.0.0.1");
		map.setInitPasswords("scanuser", "scanauth", "scanpriv");
		map.setAPV3Passwords("10.0.0.2", "admin", "authpw", "privpw");
		map.setDisplayName("10.0.0.1", "Roof");
		map.getApUnit("10.0.0.2").setMapPosition(300, 120);
		// The no-argument saveMap writes ./Map/<name>.map, the path read back below.
		map.saveMap();

		ProfileLog profile = new ProfileLog();
		String[] details = profile.loadProfile("./Map/" + name + ".map");
		// The header read back is the map name, the background image, the IP set above,
		// VersionClass.DEFAULT_RO_COMMUNITY, the three values from setInitPasswords, then "3".
		assertArrayEquals(new String[] {name, "img/default.gif", "10.0.0.1", VersionClass.DEFAULT_RO_COMMUNITY,
				"scanuser", "scanauth", "scanpriv", "3"}, details);
		MapContainer copy = new MapContainer(details[0], main);
		maps.add(copy);
		// The copy is rebuilt from the saved node lines; each node must match in type, label,
		// version, credentials and position within 1e-6.
		copy.addNodes(profile.getNodesDetails());
		for (String ip : new String[] {"10.0.0.1", "10.0.0.2"}) {
			ApUnit saved = map.getApUnit(ip), loaded = copy.getApUnit(ip);
			assertEquals(saved.getNodeType(), loaded.getNodeType());
			assertEquals(saved.getLabelName(), loaded.getLabelName());
			assertEquals(saved.getVersion(), loaded.getVersion());
			assertArrayEquals(new String[] {saved.getCommunity(), saved.getPrincipal(), saved.getPassWD(), saved.getPrivWD()},
					new String[] {loaded.getCommunity(), loaded.getPrincipal(), loaded.getPassWD(), loaded.getPrivWD()});
			assertEquals(saved.getMapX(), loaded.getMapX(), 1e-6);
			assertEquals(saved.getMapY(), loaded.getMapY(), 1e-6);
			// Loaded nodes are down until a scan finds them.
			assertFalse(loaded.isUp());
		}
		// The relay's principal from setAPV3Passwords survives the round trip.
		assertEquals("admin", copy.getApUnit("10.0.0.2").getPrincipal());
		// Since every loaded node is down, the copy has no active nodes.
		assertEquals(0, copy.getActiveNodeList().length);
	}

	@Test
	public void saveThatCannotWriteItsFileSaysSo() {
		madeMapDir = new File("Map").mkdir();
		MapContainer map = map(name);
		// The first save creates the file so that it can then be swapped for a folder of the same
		// name.
		map.saveMap();
		File file = new File("Map", name + ".map");
		assertTrue(file.delete() && file.mkdir());	// the map's file name is taken by a folder
		// Collects the message of the option pane that the failed save shows, answered with OK.
		Vector<String> error = TestSupport.answerOptionPane(JOptionPane.OK_OPTION, 10);
		map.saveMap();
		assertEquals(Arrays.asList("The map of \"" + name + "\" could not be saved."), error);
	}

	@Test
	public void closingTheSaveAsOverwriteQuestionKeepsTheChooserOpen() throws Exception {
		// An existing file makes approveSelection ask the overwrite question.
		File existing = File.createTempFile(name, ".map");
		existing.deleteOnExit();
		JFileChooser chooser = new MapOverwriteConfirmChooser(null, existing.getParent());
		Vector<String> approved = new Vector<String>();
		chooser.addActionListener(e -> approved.add(e.getActionCommand()));
		chooser.setSelectedFile(existing);
		// CLOSED_OPTION answers as though the question's window was closed rather than a button
		// pressed.
		Vector<String> question = TestSupport.answerOptionPane(JOptionPane.CLOSED_OPTION, 10);
		chooser.approveSelection();
		// The question is asked exactly once, and no approve action event reaches the listener.
		assertEquals(1, question.size());
		assertTrue(approved.isEmpty());
	}

	@Test
	public void nodeThatVanishesIsMarkedDown() {
		MapContainer map = map(name);
		map.setOldNodelist(new Vector<String>(Arrays.asList("10.0.0.2")));
		map.setReturn();
		assertFalse(map.getApUnit("10.0.0.2").isUp());
		assertTrue(log.contains(name + ": 10.0.0.2 is down!"));
		assertArrayEquals(new Object[] {"10.0.0.1"}, map.getActiveNodeList());
	}

	@Test
	public void blockedNodeLeavesTheMapAndLaterPasses() {
		MapContainer map = map(name);
		map.setList(new Vector<String>(), new Vector<String>(Arrays.asList("10.0.0.1")));
		map.addNode("Gateway - On", "10.0.0.1", "public", "-", "-", "-", 1, 3, "Undefined");
		assertNull(map.getApUnit("10.0.0.1"));
		assertArrayEquals(new Object[] {"10.0.0.2"}, map.getActiveNodeList());
	}

	@Test
	public void hoverShowsTheNodesInfoBoxLineByLine() {
		MapContainer map = map(name);
		ApUnit node = map.getApUnit("10.0.0.1");
		// A MOUSE_ENTERED event with the node as its source, as hovering over it sends.
		map.showNeighbourInfo(new MouseEvent(node, MouseEvent.MOUSE_ENTERED, 0, 0, 1, 1, 0, false));
		// Lines end in "\n\r": address, label, tooltip in brackets, then the line for a topology
		// that has not been read.
		assertEquals("10.0.0.1\n\rName: " + node.getLabelName() + "\n\r (" + node.getToolTipText()
				+ ")\n\r - No Topology Read -\n\r", map.routeBox.getText());
	}

	@Test
	public void showPropertiesHandsOnTheNodesSignalRows() throws Exception {
		// This node must have an agent that answers, so it gets a loopback address from
		// TestSupport instead of a fixed 10.0.0.x address.
		String address = TestSupport.loopbackAddress();
		AccessPoint ap = new AccessPoint(new File("../stubs/lab/ap2.data"), address);
		ap.setNmsAddress(null);
		ap.start();
		// The agent is in no teardown list, so the finally block stops it even when an assertion
		// fails.
		try {
			MapContainer map = map(name);
			map.addNode("Relay - On", address, "public", "-", "-", "-", 1, 1, "Undefined");
			PopupMenu popup = new PopupMenu();
			// The popup's name is the node address that handlePopupAction looks the node up by.
			popup.setName(address);
			map.handlePopupAction(new ActionEvent(popup, ActionEvent.ACTION_PERFORMED, "Show Properties"));
			// One row per interface in ap2.data: name, MAC and a number.
			assertEquals(Arrays.asList(Arrays.asList("ath0", "00:00:5e:00:53:22", "0"),
					Arrays.asList("ath1", "00:00:5e:00:53:32", "40"), Arrays.asList("ath2", "00:00:00:00:00:00", "0")),
					signalRows);
		} finally {
			ap.stop();
		}
	}
}
