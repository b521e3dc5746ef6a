/*
 * Drives NodeRebootWindow through its named widgets. One test sends a reboot now to two local
 * agents. Another saves the settings and reads them back in a second window. Two more check that
 * an invalid start time stops a running timer and that a timeout above 300 is refused. setUp moves
 * any existing settings file aside before building the window, so the window starts without it.
 * tearDown stops the agents, deletes the file, moves the kept copy back and removes ./Data only if
 * setUp created it.
 */
package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.DefaultListModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.JButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import org.snmp4j.smi.TimeTicks;

import standin.AccessPoint;

/**
 * The Node Reboot Tool: a reboot now of the listed nodes, the settings kept in
 * ./Data/resettime.DAT, and a timeout out of range refused. ./Data and the file are as they were
 * after each test.
 */
public class NodeRebootWindowTest {
	private static final File DATA = new File("./Data");
	private static final File SETTINGS = new File(DATA, "resettime.DAT");
	/**
	 * REPLACE_EXISTING on the move in lets a copy already sitting under this name be overwritten.
	 */
	private static final File KEPT = new File(DATA, "resettime.DAT.test-kept");

	private boolean dataMade;
	private AccessPoint first;
	private AccessPoint second;
	private NodeRebootWindow window;

	@Before
	public void setUp() throws Exception {
		// mkdir returns true only when it created the folder, and only then does tearDown delete
		// it.
		dataMade = DATA.mkdir();
		if (SETTINGS.exists())
			Files.move(SETTINGS.toPath(), KEPT.toPath(), StandardCopyOption.REPLACE_EXISTING);
		// Built after the move, so the constructor finds no saved settings file.
		window = new NodeRebootWindow(null, null);
	}

	@After
	public void tearDown() throws Exception {
		window.dispose();
		if (first != null)
			first.stop();
		if (second != null)
			second.stop();
		// Deleting first lets the move back succeed, because Files.move without REPLACE_EXISTING
		// fails when the target exists.
		SETTINGS.delete();
		if (KEPT.exists())
			Files.move(KEPT.toPath(), SETTINGS.toPath());
		if (dataMade)
			DATA.delete();
	}

	private void addIp(String ip) throws Exception {
		TestSupport.<JTextField>widget(window, "ipAddressField").setText(ip);
		TestSupport.<JButton>widget(window, "addButton").doClick();
	}

	private long uptimeSeconds(AccessPoint ap) {
		// The agent's value is read as TimeTicks and turned into whole seconds.
		return ((TimeTicks) ap.getValue("1.3.6.1.2.1.1.3.0")).toMilliseconds() / 1000;
	}

	@Test
	public void rebootNowRestartsBothNodes() throws Exception {
		first = TestSupport.startAgent();
		second = TestSupport.startAgent();
		addIp(first.getAddress());
		addIp(second.getAddress());
		TestSupport.<JTextField>widget(window, "timeoutField").setText("");
		TestSupport.<JButton>widget(window, "timerSaveButton").doClick();
		TestSupport.<JCheckBox>widget(window, "nowCheckBox").doClick();
		TestSupport.<JButton>widget(window, "startButton").doClick();
		long end = System.currentTimeMillis() + 15000;
		// Polls every 200 ms for up to 15 s while either agent still reports 3600 s or more of
		// uptime, which the loop treats as not yet rebooted.
		while ((uptimeSeconds(first) >= 3600 || uptimeSeconds(second) >= 3600) && System.currentTimeMillis() < end)
			Thread.sleep(200);
		TestSupport.<JButton>widget(window, "stopButton").doClick();
		assertTrue(uptimeSeconds(first) < 60);
		assertTrue(uptimeSeconds(second) < 60);
		// an empty timeout is sent as 1
		assertEquals(1, first.getValue("1.3.6.1.4.1.14125.1.3.1.1.0").toInt());
	}

	@Test
	public void settingsSavedAndLoadedBack() throws Exception {
		addIp("10.77.0.12");
		addIp("10.77.0.11");
		TestSupport.<JTextField>widget(window, "timeoutField").setText("30");
		TestSupport.<JComboBox<?>>widget(window, "periodCombo").setSelectedItem(48);
		TestSupport.<JTextField>widget(window, "startTimeField").setText("02:30");
		TestSupport.<JButton>widget(window, "timerSaveButton").doClick();
		TestSupport.<JComboBox<?>>widget(window, "mibCombo").setSelectedIndex(1);
		TestSupport.<JComboBox<?>>widget(window, "versionCombo").setSelectedIndex(1);
		TestSupport.<JTextField>widget(window, "usernameField").setText("snmpv3rwuser");
		TestSupport.<JTextField>widget(window, "authPasswordField").setText("snmpv3password");
		TestSupport.<JTextField>widget(window, "privPassphraseField").setText("snmpv3passphrase");
		TestSupport.<JButton>widget(window, "snmpSaveButton").doClick();
		// The file must not show an address in plain text, since the settings are written
		// scrambled.
		assertFalse("stored scrambled", new String(Files.readAllBytes(SETTINGS.toPath())).contains("10.77.0.12"));

		// A second window reads the file written above; each text field and combo must match the
		// first window's.
		NodeRebootWindow loaded = new NodeRebootWindow(null, null);
		try {
			for (String name : new String[] {"timeoutField", "startTimeField", "usernameField",
					"authPasswordField", "privPassphraseField"})
				assertEquals(name, TestSupport.<JTextField>widget(window, name).getText(),
						TestSupport.<JTextField>widget(loaded, name).getText());
			for (String name : new String[] {"periodCombo", "mibCombo", "versionCombo"})
				assertEquals(name, TestSupport.<JComboBox<?>>widget(window, name).getSelectedIndex(),
						TestSupport.<JComboBox<?>>widget(loaded, name).getSelectedIndex());
			DefaultListModel<?> ips = loaded.rebootModel;
			// The list keeps the order in which the addresses were added, not sorted order.
			assertEquals("[10.77.0.12, 10.77.0.11]", ips.toString());
		} finally {
			loaded.dispose();
		}
	}

	@Test
	public void runningTimerThatCannotRestartStops() throws Exception {
		addIp(TestSupport.loopbackAddress());
		TestSupport.<JButton>widget(window, "startButton").doClick();
		// "0100" lacks the colon of the "02:30" form accepted in the other test.
		TestSupport.<JTextField>widget(window, "startTimeField").setText("0100");
		// messages collects the text of each option pane the helper answers with OK.
		java.util.Vector<String> messages = TestSupport.answerOptionPane(JOptionPane.OK_OPTION, 10);
		TestSupport.<JButton>widget(window, "timerSaveButton").doClick();
		assertEquals("[Start Time is invalid!]", messages.toString());
		// The refused start time also stops the timer started above: the status reads Stopped...
		// and Start is enabled again.
		assertEquals("Stopped...", TestSupport.<JLabel>widget(window, "statusValueLabel").getText());
		assertTrue(TestSupport.<JButton>widget(window, "startButton").isEnabled());
	}

	@Test
	public void timeoutOutOfRangeRefused() throws Exception {
		TestSupport.<JTextField>widget(window, "timeoutField").setText("301");
		java.util.Vector<String> messages = TestSupport.answerOptionPane(JOptionPane.OK_OPTION, 10);
		TestSupport.<JButton>widget(window, "timerSaveButton").doClick();
		assertEquals("[Value must in the range of 1 and 300!]", messages.toString());
		// The refused value leaves the timeout at "1", and no settings file is written.
		assertEquals("1", window.timeout);
		assertFalse(SETTINGS.exists());
	}
}
