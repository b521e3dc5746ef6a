/*
 * Tests DiscoveryCode's reply parsing and its scan lifecycle, and the frame's row click after a
 * sort. A Reports listener collects each found result and counts scanFinished calls. Replies are
 * loopback datagrams, sent either to the port of a running scan or to a socket handed straight to
 * receiveReply. The cases trace the reply form: a name with %20, $$ MAC, $$ mode, && subnet, an
 * optional !! own IP, a \0 end, and options after **.
 */
package ixledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import ixledor.InterfaceDiscovery.Result;

public class DiscoveryCodeTest {

  /**
   * Every reply the tests expect to be accepted starts with this text.
   */
  private static final String PREFIX = "MeshAP01: Echo location at ";

  /** Collects what the scanner reports. */
  private static final class Reports implements InterfaceDiscovery {
    final List<Result> found = new CopyOnWriteArrayList<Result>();
    final AtomicInteger finishedCount = new AtomicInteger();
    /**
     * Released by the first scanFinished; finishedCount catches any later call.
     */
    final CountDownLatch finished = new CountDownLatch(1);

    public void foundAP(Result apFound) {
      found.add(apFound);
    }

    public void scanFinished() {
      finishedCount.incrementAndGet();
      finished.countDown();
    }
  }

  private static void send(DatagramSocket from, String text, int port) throws Exception {
    byte[] data = text.getBytes("UTF-8");
    from.send(new DatagramPacket(data, data.length, InetAddress.getLoopbackAddress(), port));
  }

  @Test(timeout = 30000)
  public void repliesDuringAScanBecomeResultsAndTheScanFinishesOnce() throws Exception {
    int port;
    // Binding port 0 picks a free port; the probe is closed so that the scan can use the number.
    try (DatagramSocket probe = new DatagramSocket(0)) {
      port = probe.getLocalPort();
    }
    Reports reports = new Reports();
    new DiscoveryCode(reports).startScan(InetAddress.getLoopbackAddress().getHostAddress(), port);
    try (DatagramSocket ap = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
      // Replies go out every 200 ms until the scan reports its end, so some arrive while it
      // listens.
      while (!reports.finished.await(200, TimeUnit.MILLISECONDS)) {
        // Without !!, the result takes the sender's address; %20 decodes to a space.
        send(ap, PREFIX + "Roof%20AP$$00:11:22:33:44:55$$2&&255.255.255.0\0", port);
      }
    }
    // Leaves time for a second scanFinished to arrive before the count is checked.
    Thread.sleep(500);
    assertEquals(1, reports.finishedCount.get());
    assertFalse(reports.found.isEmpty());
    Result first = reports.found.get(0);
    assertEquals("Roof AP", first.getName());
    assertEquals(InetAddress.getLoopbackAddress(), first.getIPAddress());
    assertEquals("00:11:22:33:44:55", first.getMACAddress());
    assertEquals("255.255.255.0", first.getSubnet());
    assertEquals("2", first.getMode());
  }

  /** Sends one reply to a socket of the test's own and lets the scanner read it. */
  private static Result parse(String text) throws Exception {
    Reports reports = new Reports();
    try (DatagramSocket socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
         DatagramSocket ap = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
      // Bounds the read, so a case that yields no result still ends.
      socket.setSoTimeout(2000);
      // The datagram is sent first and waits in the socket's buffer until receiveReply reads it.
      send(ap, text, socket.getLocalPort());
      new DiscoveryCode(reports).receiveReply(socket);
    }
    return reports.found.isEmpty() ? null : reports.found.get(0);
  }

  @Test
  public void fullReplyGivesEveryFieldAndItsOwnIp() throws Exception {
    // The !! address replaces the sender's, and text after \0 is not read.
    Result r = parse(PREFIX + "AP%20One$$00:11:22:33:44:66$$3&&255.255.0.0!!10.77.0.9\0ignored");
    assertEquals("AP One", r.getName());
    assertEquals(InetAddress.getByName("10.77.0.9"), r.getIPAddress());
    assertEquals("255.255.0.0", r.getSubnet());
    assertEquals("00:11:22:33:44:66", r.getMACAddress());
    assertEquals("3", r.getMode());
    assertEquals(true, r.hasHttps());
    assertEquals(true, r.hasApConfig());
  }

  @Test
  public void optionsAfterTheModelTurnHttpsAndApConfigOff() throws Exception {
    // Without !!, the sender's address is used; {{nohttps}} and noapcfg after ** clear the two
    // flags.
    Result r = parse(PREFIX + "B$$00:11:22:33:44:77$$5&&255.0.0.0**{{nohttps}}noapcfg");
    assertEquals(InetAddress.getLoopbackAddress(), r.getIPAddress());
    assertEquals("255.0.0.0", r.getSubnet());
    assertEquals("5", r.getMode());
    assertEquals(false, r.hasHttps());
    assertEquals(false, r.hasApConfig());
  }

  @Test
  public void replyWithoutModelHasUnknownSubnet() throws Exception {
    // With no && part, the subnet falls back to Unknown.
    Result r = parse(PREFIX + "C$$00:11:22:33:44:88$$4");
    assertEquals("00:11:22:33:44:88", r.getMACAddress());
    assertEquals("4", r.getMode());
    assertEquals("Unknown", r.getSubnet());
  }

  @Test
  public void replyWithOnlyTheMacHasModeZero() throws Exception {
    // With no mode field after the MAC, the mode is "0".
    Result r = parse(PREFIX + "D$$00:11:22:33:44:99");
    assertEquals("D", r.getName());
    assertEquals("00:11:22:33:44:99", r.getMACAddress());
    assertEquals("0", r.getMode());
    assertEquals("Unknown", r.getSubnet());
  }

  @Test
  public void replyWithoutMacHasTheZeroMac() throws Exception {
    // With no $$ at all, the MAC is all zeros and the address is the sender's.
    Result r = parse(PREFIX + "E");
    assertEquals("E", r.getName());
    assertEquals("00:00:00:00:00:00", r.getMACAddress());
    assertEquals(InetAddress.getLoopbackAddress(), r.getIPAddress());
  }

  @Test
  public void malformedReplyIsDropped() throws Exception {
    // An !! address with none of the $$ or && fields yields no result.
    assertNull(parse(PREFIX + "F!!10.77.0.9"));
  }

  @Test
  public void otherTextIsDropped() throws Exception {
    assertNull(parse("MeshAP01: Echo report your location."));
  }

  /** A left click on the table's view row, as the table and its listener take it. */
  private static void click(DiscoveryFrame frame, int row) {
    // Selects a view row, then calls the frame's handler with a synthetic single left click at (5,
    // 5).
    frame.apTable.setRowSelectionInterval(row, row);
    frame.apTable_mouseClicked(new MouseEvent(frame.apTable, MouseEvent.MOUSE_CLICKED, 0,
        MouseEvent.BUTTON1_DOWN_MASK, 5, 5, 1, false, MouseEvent.BUTTON1));
  }

  @Test
  public void rowClickedAfterASortShowsItsOwnDetails() throws Exception {
    DiscoveryFrame frame = new DiscoveryFrame();
    frame.foundAP(new Result("Roof", InetAddress.getByName("127.41.8.11"), "255.255.255.0",
        "00:11:22:33:44:01", "3", true, true));
    frame.foundAP(new Result("Hall", InetAddress.getByName("127.41.8.12"), "255.255.0.0",
        "00:11:22:33:44:02", "1", false, true));
    String[] shown = new String[2];
    // All Swing work, including dispose, runs on the event thread; the results come out through
    // the shown array.
    SwingUtilities.invokeAndWait(() -> {
      click(frame, 0);
      // The Mode header's click: Hall (mode 1) comes first, Roof moves to the second row.
      frame.apTable.getRowSorter().toggleSortOrder(2);
      // After the sort, view row 0 is Hall, so the details must come from the model row it maps
      // to, not from model row 0.
      click(frame, 0);
      try {
        // The detail labels are private, so they are read by reflection.
        Field name = DiscoveryFrame.class.getDeclaredField("systemNameValue");
        Field ip = DiscoveryFrame.class.getDeclaredField("ipAddressValue");
        name.setAccessible(true);
        ip.setAccessible(true);
        shown[0] = ((JLabel) name.get(frame)).getText();
        shown[1] = ((JLabel) ip.get(frame)).getText();
      } catch (ReflectiveOperationException e) {
        throw new AssertionError(e);
      }
      frame.dispose();
    });
    assertEquals("Hall", shown[0]);
    assertEquals("127.41.8.12", shown[1]);
  }
}
