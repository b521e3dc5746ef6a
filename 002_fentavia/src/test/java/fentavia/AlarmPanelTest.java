package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.nio.file.Files;
import java.util.Random;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;
import org.snmp4j.CommunityTarget;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.ScopedPDU;
import org.snmp4j.Snmp;
import org.snmp4j.Target;
import org.snmp4j.UserTarget;
import org.snmp4j.mp.CounterSupport;
import org.snmp4j.mp.MPv3;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.security.AuthMD5;
import org.snmp4j.security.PrivDES;
import org.snmp4j.security.SecurityLevel;
import org.snmp4j.security.SecurityModel;
import org.snmp4j.security.SecurityModels;
import org.snmp4j.security.SecurityProtocols;
import org.snmp4j.security.USM;
import org.snmp4j.security.UsmUser;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.TimeTicks;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * The alarm view: traps received on port 162 of a loopback address of the test's own, the
 * severity filter, the failure to start on a taken port, and the alarm log.
 */
public class AlarmPanelTest {
	private static final Random RANDOM = new Random();

	private AlarmPanel panel = new AlarmPanel();

	private File createdLogDir;

	@After
	public void stop() throws Exception {
		panel.stopButton_pressed();
		if (createdLogDir != null) {
			for (File f : createdLogDir.listFiles())
				f.delete();
			createdLogDir.delete();
		}
	}

	private static String loopbackAddress() {
		return "127." + (20 + RANDOM.nextInt(231)) + "." + RANDOM.nextInt(256) + "." + (2 + RANDOM.nextInt(250));
	}

	/** The rows of the table (time left out), read on the event thread once pending alarms are in. */
	private String[][] rows() throws Exception {
		final String[][][] rows = new String[1][][];
		SwingUtilities.invokeAndWait(() -> {
			rows[0] = new String[panel.trapModel.getRowCount()][3];
			for (int r = 0; r < rows[0].length; r++)
				for (int c = 1; c < 4; c++)
					rows[0][r][c - 1] = (String) panel.trapModel.getValueAt(r, c);
		});
		return rows[0];
	}

	/** Starts the receiver on port 162 of a loopback address of its own, which it returns. */
	private String startOnLoopback() throws Exception {
		// Another test's receiver on all addresses may hold port 162 for a moment.
		for (int i = 0; i < 50; i++) {
			panel.trapAddress = loopbackAddress();
			if (panel.startButton_pressed() == 0)
				return panel.trapAddress;
			Thread.sleep(200);
		}
		return null;
	}

	/** The trap OID of meshLinkDown, which the loaded MIB defines. */
	private static final OID MESH_LINK_DOWN = new OID("1.3.6.1.4.1.14125.1.0.2");

	/** Sends a meshLinkDown trap from the sender address to port 162 of the receiver's. */
	private static void sendTrap(Snmp snmp, PDU trap, Target<UdpAddress> target, String address) throws Exception {
		sendTrap(snmp, trap, target, address, MESH_LINK_DOWN);
	}

	/** Sends the trap of this OID from the sender address to port 162 of the receiver's. */
	private static void sendTrap(Snmp snmp, PDU trap, Target<UdpAddress> target, String address, OID trapOid)
			throws Exception {
		try {
			trap.setType(PDU.TRAP);
			trap.add(new VariableBinding(SnmpConstants.sysUpTime, new TimeTicks(100)));
			trap.add(new VariableBinding(SnmpConstants.snmpTrapOID, trapOid));
			target.setAddress(new UdpAddress(InetAddress.getByName(address), 162));
			snmp.send(trap, target);
		} finally {
			snmp.close();
		}
	}

	/** Sends the v2c trap of this OID (community public) from the sender address to port 162 of the receiver's. */
	private static void sendV2cTrap(String sender, String address, OID trapOid) throws Exception {
		CommunityTarget<UdpAddress> target = new CommunityTarget<UdpAddress>();
		target.setCommunity(new OctetString("public"));
		target.setVersion(SnmpConstants.version2c);
		sendTrap(new Snmp(new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(sender), 0))), new PDU(),
				target, address, trapOid);
	}

	/** The rows once the first has come (or 5 seconds passed). */
	private String[][] rowsReceived() throws Exception {
		for (int i = 0; i < 50 && rows().length == 0; i++)
			Thread.sleep(100);
		return rows();
	}

	@Test
	public void v2cTrapBecomesARow() throws Exception {
		String address = startOnLoopback();
		String sender = loopbackAddress();
		sendV2cTrap(sender, address, MESH_LINK_DOWN);
		assertArrayEquals(new String[][] { { sender, "meshLinkDown", "Major" } }, rowsReceived());
	}

	@Test
	public void trapTheMibDoesNotDefineBecomesARow() throws Exception {
		String address = startOnLoopback();
		String sender = loopbackAddress();
		sendV2cTrap(sender, address, SnmpConstants.coldStart);
		assertArrayEquals(new String[][] { { sender, "Unknown", "Informative" } }, rowsReceived());
	}

	@Test
	public void v3TrapOfTheSetUserBecomesARow() throws Exception {
		// A user name of this test alone: no other request of the program has registered it.
		String user = "trapuser" + RANDOM.nextInt(1000000);
		panel.setSettings(new String[] { "public", user, "trapauthpass", "trapprivpass" });
		String address = startOnLoopback();
		String sender = loopbackAddress();
		byte[] engineId = MPv3.createLocalEngineID(new OctetString(sender));
		SecurityProtocols protocols = new SecurityProtocols(SecurityProtocols.SecurityProtocolSet.maxCompatibility);
		protocols.addAuthenticationProtocol(new AuthMD5());
		protocols.addPrivacyProtocol(new PrivDES());
		USM usm = new USM(protocols, new OctetString(engineId), 0);
		usm.addUser(new UsmUser(new OctetString(user), AuthMD5.ID, new OctetString("trapauthpass"), PrivDES.ID,
				new OctetString("trapprivpass")));
		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv3(engineId, null, protocols,
				SecurityModels.getCollection(new SecurityModel[] { usm }), CounterSupport.getInstance()));
		Snmp snmp = new Snmp(dispatcher,
				new DefaultUdpTransportMapping(new UdpAddress(InetAddress.getByName(sender), 0)));
		UserTarget<UdpAddress> target = new UserTarget<UdpAddress>();
		target.setSecurityName(new OctetString(user));
		target.setSecurityLevel(SecurityLevel.AUTH_PRIV);
		target.setVersion(SnmpConstants.version3);
		sendTrap(snmp, new ScopedPDU(), target, address);
		assertArrayEquals(new String[][] { { sender, "meshLinkDown", "Major" } }, rowsReceived());
	}

	@Test
	public void severityFilterHidesAndShowsRows() throws Exception {
		panel.addRow(new StringBuffer("a"), "10.0.0.1", "meshNodeUp", "Informative");
		panel.addRow(new StringBuffer("b"), "10.0.0.2", "meshLinkDown", "Major");
		panel.addRow(new StringBuffer("c"), "10.0.0.3", "trapX", "Unknown");
		SwingUtilities.invokeAndWait(() -> panel.setFilter("3,5,"));
		assertArrayEquals(new String[][] { { "10.0.0.3", "trapX", "Unknown" }, { "10.0.0.2", "meshLinkDown", "Major" } },
				rows());
		SwingUtilities.invokeAndWait(() -> panel.setFilter("0,1,2,3,4,5,"));
		assertEquals(3, rows().length);
	}

	@Test
	public void startFailsWhenPortIsTaken() throws Exception {
		String address = loopbackAddress();
		DatagramSocket holder = null;
		for (int i = 0; i < 50 && holder == null; i++) {
			try {
				holder = new DatagramSocket(new InetSocketAddress(address, 162));
			} catch (SocketException e) {
				// Taken already (by another test's receiver on all addresses): taken all the same.
				Thread.sleep(100);
			}
		}
		try {
			panel.trapAddress = address;
			assertNotEquals(0, panel.startButton_pressed());
		} finally {
			if (holder != null)
				holder.close();
		}
	}

	@Test
	public void localAlarmIsLoggedInStatusLogFormat() throws Exception {
		File logDir = new File("./Alarm_Log");
		if (logDir.mkdir())
			createdLogDir = logDir;
		long before = System.currentTimeMillis();
		panel.addLocalTrap("adminNMSNodeDown", "Major", "map1", "10.0.0.5 is down!", 1);
		assertArrayEquals(new String[][] { { "10.0.0.5", "adminNMSNodeDown", "Major" } }, rows());
		boolean found = false;
		for (File f : logDir.listFiles())
			if (f.getName().endsWith("_Alarm_log.txt") && f.lastModified() >= before - 2000)
				found |= new String(Files.readAllBytes(f.toPath())).matches(
						"(?s).*\\d\\d:\\d\\d:\\d\\d \\S+ \\d\\d '\\d\\d\t - \\[Major\\] adminNMSNodeDown from 10\\.0\\.0\\.5\r");
		assertTrue(found);
	}
}
