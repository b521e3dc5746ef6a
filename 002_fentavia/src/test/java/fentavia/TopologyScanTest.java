package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Test;

import standin.AccessPoint;

/**
 * A scan from a seed: three stand-in access points on loopback addresses of this test, each with
 * the mesh's topology table, where a and b list each other and b lists c but c lists nobody.
 */
public class TopologyScanTest {
	/**
	 * Keyed by IP; read by the scan through getApUnit, and by the assertions once the scan is
	 * paused.
	 */
	private final TreeMap<String, ApUnit> nodes = new TreeMap<String, ApUnit>();
	/**
	 * Replaced whole by each setLinkList call; null until the first one.
	 */
	private volatile Vector<String[]> links;

	/** The map side of the scan: keeps the nodes and the links of the last pass. */
	private final InterfaceMapContainer map = new InterfaceMapContainer() {
		public void addNode(String state, String ip, String community, String username, String auth, String priv, int version, int type, String label) {
			synchronized (nodes) {
				// A node reported twice keeps the unit made the first time, with its first
				// credentials.
				if (!nodes.containsKey(ip)) {
					ApUnit unit = new ApUnit(0, 0, ip, type, this);
					unit.setSNMPKey(version, community, username, auth, priv);
					nodes.put(ip, unit);
				}
			}
		}
		public ApUnit getApUnit(String ip) {
			synchronized (nodes) {
				return nodes.get(ip);
			}
		}
		public void setLinkList(Vector<String[]> list) {
			links = list;
		}
		public String getMCName() {
			// name is read when this is called, so it is set even though it is declared further
			// down.
			return name;
		}
		public void setNodelist(Vector<String> v) {}
		public void setOldNodelist(Vector<String> v) {}
		public void setReturn() {}
		public void setAddedCnt(int count) {}
		public void setCompleteScan() {}
		public void StopAction() {}
		public void setStatus(String msg) {}
		public void setStatusMsg(String msg, int type) {}
		public void setIP(String ip) {}
		public void setInitCommunity(String community) {}
		public void setInitPasswords(String username, String auth, String priv) {}
		public void setAPV2Community(String ip, String community) {}
		public void setAPV3Passwords(String ip, String username, String auth, String priv) {}
		public void setDisplayName(String ip, String name) {}
		public void setList(Vector<String> available, Vector<String> blocked) {}
		public void setTransparency(float alpha) {}
		public boolean getLocked() {
			return false;
		}
		public Dimension getMapPreferredSize() {
			return new Dimension();
		}
	};
	/**
	 * nanoTime makes the name, and with it the Data file removed in the cleanup, differ between
	 * runs.
	 */
	private final String name = "h6scan" + System.nanoTime();

	private static String row(int index, String from, String to, String type) {
		String e = ".1.3.6.1.4.1.14125.1.2.14.1.1.";
		return e + "2." + index + " ro s " + from + "\n" + e + "3." + index + " ro s " + to + "\n"
				+ e + "4." + index + " ro s " + type + "\n" + e + "5." + index + " ro s 00:00:5e:00:53:0" + index + "\n";
	}

	@Test
	public void scanFromTheSeedGivesTheNodesAndTheirLinks() throws Exception {
		Random random = new Random();
		// A prefix 127.(20..249).x., so a, b and c end in .11, .12 and .13.
		String net = "127." + (20 + random.nextInt(230)) + "." + random.nextInt(256) + ".";
		String a = net + "11", b = net + "12", c = net + "13";
		// Every agent serves this same table: a and b list each other, b lists c, and the fourth
		// row is an HNA entry from a.
		String table = row(1, a, b, "TC") + row(2, b, a, "TC") + row(3, b, c, "TC") + row(4, a, "0.0.0.0/0.0.0.0", "HNA");
		AccessPoint[] aps = new AccessPoint[3];
		File data = new File("Data");
		// mkdir returns false when Data already exists; made then keeps the cleanup from removing
		// a directory the test did not create.
		boolean made = data.mkdir();
		DownloadTopology scan = new DownloadTopology(map);
		try {
			for (int i = 0; i < 3; i++) {
				aps[i] = new AccessPoint(new ByteArrayInputStream(table.getBytes(StandardCharsets.UTF_8)), net + (11 + i));
				aps[i].setIntervals(0, 0);
				aps[i].start();
			}
			scan.setScanIP(a);
			scan.setCommunity("public");
			scan.setInterval(1);
			scan.start();
			// The first pass finds the nodes, the second reads their tables and gives the links.
			long end = System.currentTimeMillis() + 30000;
			// Waits up to 30 s; links stays null or empty until a pass has read the tables.
			while ((links == null || links.isEmpty()) && System.currentTimeMillis() < end) {
				Thread.sleep(200);
			}
		} finally {
			// The scan is paused before the agents stop, and the assertions run only after this
			// cleanup, so a failing assertion still leaves no agent running.
			scan.setPause(true);
			for (AccessPoint ap : aps) {
				if (ap != null) {
					ap.stop();
				}
			}
			new File(data, name + "link.txt").delete();
			if (made) {
				data.delete();
			}
		}
		assertEquals(3, nodes.size());
		assertEquals(3, nodes.get(a).getNodeType());
		assertEquals(1, nodes.get(c).getNodeType());
		assertNotNull(links);
		assertTrue(links.size() >= 2);
		// a and b list each other, so their link is solid; c does not list b back, so b to c is
		// weak.
		assertArrayEquals(new String[] {a, b, "TC", "solid"}, links.get(0));
		assertArrayEquals(new String[] {b, c, "TC", "weak"}, links.get(1));
	}
}
