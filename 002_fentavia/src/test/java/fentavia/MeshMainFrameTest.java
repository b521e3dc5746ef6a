/*
 * Starts the whole application once for the class and tests its main window. It covers the menus
 * that open dialogs, a Layer-3 map scanned from two local agents, the trap receiver switch, the
 * Live Stat poll window, and the Event Log and map logs. start points the expiry check at a closed
 * loopback port and notes which working folders are missing. It then builds the application on the
 * event thread and picks up the showing MeshMainFrame, which every test shares. close disposes
 * that frame and deletes only the folders it noted. Tests that change the frame's trap settings or
 * open maps undo this in finally blocks.
 */
package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.AccessPoint;

/**
 * The main window as the program starts it: its menus, a Layer-3 map scanned from it, its Event
 * Log. It runs in the module's folder, where it writes its folders; those it made go afterwards.
 */
public class MeshMainFrameTest {
	private static final List<File> madeDirs = new ArrayList<File>();
	private static MeshMainFrame frame;

	@BeforeClass
	public static void start() throws Exception {
		// The expiry check asks a closed local port: a refused connection counts as valid.
		try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			// The server socket takes a free port and is closed when the block ends, so the
			// address handed over names a port nothing listens on.
			System.setProperty("checkedate.server", "127.0.0.1:" + closed.getLocalPort());
		}
		// Recorded before the application is built, since it writes these folders. Only those
		// absent now are deleted in close.
		for (String dir : new String[] {"Data", "Map", "Status_Log", "Alarm_Log", "Statistic"}) {
			if (!new File(dir).exists())
				madeDirs.add(new File(dir));
		}
		// invokeAndWait returns once the constructor has run on the event thread. The frame is
		// then found among all frames; if none is showing, frame stays null and the first test
		// reports it.
		SwingUtilities.invokeAndWait(() -> new MeshApplication());
		for (Frame f : Frame.getFrames()) {
			if (f instanceof MeshMainFrame && f.isShowing())
				frame = (MeshMainFrame) f;
		}
	}

	@AfterClass
	public static void close() throws Exception {
		if (frame != null)
			SwingUtilities.invokeAndWait(() -> frame.dispose());
		for (File dir : madeDirs)
			delete(dir);
	}

	/**
	 * Deletes depth first, so a folder's children go before the folder itself. listFiles gives
	 * null for a plain file, and that ends the recursion.
	 */
	private static void delete(File file) {
		File[] files = file.listFiles();
		for (int i = 0; files != null && i < files.length; i++)
			delete(files[i]);
		file.delete();
	}

	/** The item of the window's menu bar. */
	private static JMenuItem item(String menuText, String itemText) {
		JMenuItem item = null;
		for (int m = 0; m < frame.getJMenuBar().getMenuCount(); m++) {
			JMenu menu = frame.getJMenuBar().getMenu(m);
			// The title check sits in the loop condition, so items are scanned only in menus with
			// the wanted text. If several items match, the last one is kept.
			for (int i = 0; menu.getText().equals(menuText) && i < menu.getItemCount(); i++) {
				if (menu.getItem(i) != null && menu.getItem(i).getText().equals(itemText))
					item = menu.getItem(i);
			}
		}
		assertNotNull(menuText + " > " + itemText, item);
		return item;
	}

	/** Chooses the item of the window's menu bar and returns the window of this type it opens. */
	private static Window open(String menuText, String itemText, Class<? extends Window> type) throws Exception {
		JMenuItem item = item(menuText, itemText);
		// invokeLater rather than invokeAndWait, because a modal window would hold doClick until
		// it closes. The loop then polls every 100 ms for up to 15 s; null means no showing window
		// of the type appeared.
		SwingUtilities.invokeLater(item::doClick);
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing())
					return w;
			}
			Thread.sleep(100);
		}
		return null;
	}

	/** As open, then closes the window again (a modal one returns from its menu item only then). */
	private static Window choose(String menuText, String itemText, Class<? extends Window> type) throws Exception {
		// Disposing the window lets a modal item's pending doClick return, which frees the event
		// thread for the next menu choice.
		Window w = open(menuText, itemText, type);
		if (w != null)
			SwingUtilities.invokeAndWait(() -> w.dispose());
		return w;
	}

	@Test
	public void mainWindowBuildsWithItsMibFilesAndItsMenusReachTheirWindows() throws Exception {
		assertNotNull("the main window shows", frame);
		JTree mibTree = frame.mibTree.getTree();
		assertEquals(3, mibTree.getModel().getChildCount(mibTree.getModel().getRoot()));
		// The last steps of the build set the divider and start the timers.
		assertEquals(510, TestSupport.<JSplitPane>widget(frame, "mapSplit").getDividerLocation());
		assertNotNull(choose("File", "Create Map", NewMapDialog.class));
		assertNotNull(choose("Settings", "Customize Map", MapCustomizationTool.class));
		assertNotNull(choose("View", "View Log Files", ViewLogDialog.class));
		assertNotNull(choose("Advanced", "Node Reboot Tool", NodeRebootWindow.class));
		assertNotNull(choose("Help", "Legend", MapLegend.class));
		assertNotNull(choose("Help", "About", MeshMainFrame_AboutBox.class));
	}

	private static String row(int index, String from, String to) {
		// Builds three agent lines for one row of a table under the fixed prefix: column 2 holds
		// from, column 3 holds to, and column 4 holds TC. For example, row(1, a, b) gives ...2.1
		// as a, ...3.1 as b and ...4.1 as TC.
		String e = ".1.3.6.1.4.1.14125.1.2.14.1.1.";
		return e + "2." + index + " ro s " + from + "\n" + e + "3." + index + " ro s " + to + "\n"
				+ e + "4." + index + " ro s TC\n";
	}

	@Test
	public void layer3MapAddedAndScannedShowsItsNodes() throws Exception {
		String net = TestSupport.loopbackAddress();
		net = net.substring(0, net.lastIndexOf('.') + 1);
		String a = net + "11", b = net + "12";
		// Both agents serve the same table, which lists the link once from each end.
		String table = row(1, a, b) + row(2, b, a);
		String name = "h14map" + System.nanoTime();
		List<AccessPoint> aps = new ArrayList<AccessPoint>();
		MapContainer[] map = new MapContainer[1];
		try {
			for (String ip : new String[] {a, b}) {
				AccessPoint ap = new AccessPoint(new ByteArrayInputStream(table.getBytes(StandardCharsets.UTF_8)), ip);
				ap.setIntervals(0, 0);
				ap.start();
				aps.add(ap);
			}
			// Creating, finding, addressing and scanning the map all happen on the event thread.
			// map is a one-element array so the lambda can hand the container out.
			SwingUtilities.invokeAndWait(() -> {
				frame.addMap(name);
				for (Component c : frame.cascadePane.getComponents()) {
					if (name.equals(c.getName()))
						map[0] = (MapContainer) c;
				}
				map[0].setIP(a);
				map[0].startScan();
			});
			// The scan runs in the background, so the test polls every 200 ms for up to 30 s until
			// two nodes are active.
			long end = System.currentTimeMillis() + 30000;
			while (map[0].getActiveNodeList().length < 2 && System.currentTimeMillis() < end)
				Thread.sleep(200);
			Object[] nodes = map[0].getActiveNodeList();
			// Sorting removes the order of discovery from the comparison; the .11 address sorts
			// before .12.
			Arrays.sort(nodes);
			assertEquals(Arrays.asList(a, b), Arrays.asList(nodes));
			assertTrue(map[0].getApUnit(a).isShowing());
		} finally {
			if (map[0] != null)
				SwingUtilities.invokeAndWait(() -> map[0].closeMap());
			for (AccessPoint ap : aps)
				ap.stop();
			// Removes the map's link file from Data, named after the map.
			new File("Data", name + "link.txt").delete();
		}
	}

	@Test
	public void settingsStartTrapStartsTheTrapReceiver() throws Exception {
		String address = TestSupport.loopbackAddress();
		String oldAddress = frame.alarmPanel.trapAddress;
		int oldPort = frame.alarmPanel.trapPort;
		// Binding to port 0 picks a free UDP port on the address. The socket closes at the end of
		// the block, so the receiver can take that port.
		try (DatagramSocket free = new DatagramSocket(0, InetAddress.getByName(address))) {
			frame.alarmPanel.trapPort = free.getLocalPort();
		}
		frame.alarmPanel.trapAddress = address;
		try {
			SwingUtilities.invokeAndWait(item("Settings", "Start Trap")::doClick);
			assertTrue(frame.trapStopButton.isEnabled());
			assertFalse(frame.trapStartButton.isEnabled());
		} finally {
			// Stops the receiver and restores the old address and port, so later tests see the
			// frame as it was.
			SwingUtilities.invokeAndWait(frame.trapStopButton::doClick);
			frame.alarmPanel.trapAddress = oldAddress;
			frame.alarmPanel.trapPort = oldPort;
		}
	}

	/** Live Stat's agent: one interface "br-lan", its counters still, an uptime of one hour. */
	private static final String LIVE_STAT = String.join("\n", "push.interval = 0", "trap.interval = 0",
			".1.3.6.1.2.1.1.3.0 ro t 360000",
			".1.3.6.1.2.1.2.2.1.2.1 ro s br-lan", ".1.3.6.1.2.1.2.2.1.6.1 ro x 00:00:5e:00:53:11",
			".1.3.6.1.2.1.2.2.1.10.1 ro c 3686400", ".1.3.6.1.2.1.2.2.1.16.1 ro c 7372800");

	/** Runs Live Stat from its settings panel on the agent; its window once the first poll is in. */
	private static StatWatcher liveStat(AccessPoint ap) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Fills the Live Stat settings with the agent's address and the community public,
			// leaving the other three arguments empty, then presses the Start Live Stat button.
			frame.setLiveStatIp(ap.getAddress(), "public", "", "", "");
			TestSupport.button(frame.getContentPane(), "Start Live Stat").doClick();
		});
		long end = System.currentTimeMillis() + 15000;
		// A window counts only once it shows, has the agent's address in its title and has polled
		// at least once. After 15 s without one, the test fails.
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof StatWatcher && w.isShowing() && ((StatWatcher) w).getTitle().contains(ap.getAddress())
						&& ((StatWatcher) w).pollCount > 0)
					return (StatWatcher) w;
			}
			Thread.sleep(100);
		}
		fail("no Live Stat window polled " + ap.getAddress());
		// fail always throws; this return only satisfies the method's return type.
		return null;
	}

	private static AccessPoint liveStatAgent() throws Exception {
		// The agent serves the LIVE_STAT lines at the loopback address. The caller must stop it.
		AccessPoint ap = new AccessPoint(new ByteArrayInputStream(LIVE_STAT.getBytes(StandardCharsets.UTF_8)),
				TestSupport.loopbackAddress());
		ap.start();
		return ap;
	}

	@Test
	public void liveStatShowsSentOctetsAsTxAndReceivedAsRxInKBytePerSecond() throws Exception {
		AccessPoint ap = liveStatAgent();
		StatWatcher watcher = null;
		try {
			watcher = liveStat(ap);
			// Over the hour of uptime: 7372800 octets sent are 2 kByte/s, 3686400 received 1.
			assertEquals("br-lan", watcher.statTable.getValueAt(0, 0));
			assertEquals(2.0, watcher.statTable.getValueAt(0, 2));
			assertEquals(1.0, watcher.statTable.getValueAt(0, 3));
		} finally {
			// Close is pressed before the agent stops; the last test checks that Close cancels the
			// window's polling timer.
			if (watcher != null)
				SwingUtilities.invokeAndWait(TestSupport.button(watcher.getContentPane(), "Close")::doClick);
			ap.stop();
		}
	}

	@Test
	public void liveStatNextPollTakesTheCountersOfAnInterfaceWhoseNameHoldsAHyphen() throws Exception {
		AccessPoint ap = liveStatAgent();
		StatWatcher watcher = null;
		try {
			watcher = liveStat(ap);
			// A second poll is run directly on the test thread. After the first poll, rates come
			// from the change since the previous poll, so counters that stood still give 0.0.
			watcher.refreshStatistics(false);
			assertEquals(2, watcher.pollCount);
			// The counters stood still since the first poll.
			assertEquals(0.0, watcher.statTable.getValueAt(0, 2));
			assertEquals(0.0, watcher.statTable.getValueAt(0, 3));
		} finally {
			if (watcher != null)
				SwingUtilities.invokeAndWait(TestSupport.button(watcher.getContentPane(), "Close")::doClick);
			ap.stop();
		}
	}

	@Test
	public void liveStatCloseButtonStopsThePolling() throws Exception {
		AccessPoint ap = liveStatAgent();
		try {
			StatWatcher watcher = liveStat(ap);
			SwingUtilities.invokeAndWait(TestSupport.button(watcher.getContentPane(), "Close")::doClick);
			Timer timer = TestSupport.widget(watcher, "timer");
			try {
				// A cancelled java.util.Timer throws IllegalStateException on schedule, so
				// reaching fail means Close left the timer running. The empty task would only be
				// due after a minute.
				timer.schedule(new TimerTask() {
					public void run() {
					}
				}, 60000);
				fail("the closed Live Stat window goes on polling");
			} catch (IllegalStateException cancelled) {
			}
		} finally {
			ap.stop();
		}
	}

	@Test
	public void nodeListOfAMapNameNotOpenIsNone() throws Exception {
		String name = "h14list" + System.nanoTime();
		MapContainer[] map = new MapContainer[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.addMap(name);
				// addMap selects the new tab, so the selected component is the map to close
				// afterwards.
				map[0] = (MapContainer) frame.cascadePane.getSelectedComponent();
			});
			// A name that differs from the open map's only by a trailing x gives null, not an
			// empty list.
			assertNull(frame.getNodeList(name + "x"));
		} finally {
			if (map[0] != null)
				SwingUtilities.invokeAndWait(() -> map[0].closeMap());
		}
	}

	@Test
	public void statusMessageForTheEventLogLandsInItsPane() throws Exception {
		String line = "h14 event line " + System.nanoTime();
		SwingUtilities.invokeAndWait(() -> frame.setStatusMsg("Event Log", line, 0));
		// The Event Log is the first tab of statusTabs.
		TextPaneContainer eventLog = (TextPaneContainer) frame.statusTabs.getComponent(0);
		assertEquals("Event Log", frame.statusTabs.getTitleAt(0));
		assertTrue(eventLog.logPane.getText().contains(line));
		String next = "h14 next event line " + System.nanoTime();
		SwingUtilities.invokeAndWait(() -> frame.setStatusMsg("Event Log", next, 1));
		// The next line comes after the first one's line end, and its own line end ends the text.
		String text = eventLog.logPane.getText();
		String end = text.substring(text.indexOf(next) + next.length());
		// This holds only if the first message is followed by exactly the whitespace that ends the
		// text, so both messages end alike.
		assertTrue(text, text.contains(line + end) && end.trim().isEmpty());
	}

	@Test
	public void eventLogPastItsLimitDropsItsOldestLines() throws Exception {
		String first = "h14 first of many " + System.nanoTime();
		String last = "h14 last of many " + System.nanoTime();
		// All 302 messages go in one event-thread task. The 300 fillers run about 42 to 45
		// characters each, some 13,000 in all, so text must be dropped to stay under the 11000
		// bound checked below.
		SwingUtilities.invokeAndWait(() -> {
			frame.setStatusMsg("Event Log", first, 0);
			for (int i = 0; i < 300; i++)
				frame.setStatusMsg("Event Log", "h14 line " + i + " of a long run of status messages", 0);
			frame.setStatusMsg("Event Log", last, 0);
		});
		String text = ((TextPaneContainer) frame.statusTabs.getComponent(0)).logPane.getText();
		assertFalse(text.contains(first));
		assertTrue(text.contains(last));
		assertTrue(text.length() + " characters", text.length() < 11000);
	}

	@Test
	public void mapLogWrittenToFileShowsInViewLogFiles() throws Exception {
		String name = "h14log" + System.nanoTime();
		String line = "h14 map log line " + System.nanoTime();
		// The file name is the current date in yyyyMMMdd form (the month in the default locale),
		// an underscore, the map name and _log.txt.
		File log = new File("Status_Log", new SimpleDateFormat("yyyyMMMdd").format(new Date()) + "_" + name + "_log.txt");
		MapContainer[] map = new MapContainer[1];
		try {
			SwingUtilities.invokeAndWait(() -> {
				frame.addMap(name);
				map[0] = (MapContainer) frame.cascadePane.getSelectedComponent();
				// A message sent under the map's name goes to that map's log, which the dialog
				// then loads from the path above.
				frame.setStatusMsg(name, line, 0);
			});
			// open rather than choose, so the dialog stays showing while its path field is filled
			// and loadLog runs.
			ViewLogDialog dialog = (ViewLogDialog) open("View", "View Log Files", ViewLogDialog.class);
			assertNotNull(dialog);
			SwingUtilities.invokeAndWait(() -> {
				dialog.pathField.setText(log.getPath());
				dialog.loadLog();
			});
			assertTrue(TestSupport.<JTextArea>widget(dialog, "logArea").getText().contains(line));
			SwingUtilities.invokeAndWait(() -> dialog.dispose());
		} finally {
			if (map[0] != null)
				SwingUtilities.invokeAndWait(() -> map[0].closeMap());
			log.delete();
		}
	}
}
