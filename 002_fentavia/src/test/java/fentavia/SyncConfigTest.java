package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

import standin.AccessPoint;

/**
 * Synchronized configuration (MIB toolbar, group button): one object set on several nodes, with
 * a tick or a cross per node.
 */
public class SyncConfigTest {
	private static final String CHANNEL = ".1.3.6.1.4.1.14125.2.2.9.7";

	private AccessPoint first;
	private AccessPoint second;
	private SyncConfigDialog dialog;

	@After
	public void tearDown() {
		if (first != null)
			first.stop();
		if (second != null)
			second.stop();
		if (dialog != null)
			dialog.dispose();
	}

	/** Goes through the three cards as the user does and returns the icon file of each node. */
	private String[] setChannel(String ips) throws Exception {
		dialog = new SyncConfigDialog(null);
		dialog._init(CHANNEL, "apChannel", "Integer32", "ENGENIUS-PRIVATE-MIB.mib");
		dialog.setVisible(true);
		dialog.ipTextArea.setText(ips);
		dialog.valueField.setText("11");
		TestSupport.button(dialog, "Next >>").doClick();
		// Version "1, 2C" is chosen: only the community can be typed.
		assertTrue(dialog.communityField.isEnabled() && !dialog.userNameField.isEnabled());
		dialog.communityField.setText("private");
		TestSupport.button(dialog, "Set").doClick();
		long end = System.currentTimeMillis() + 30000;
		while (!dialog.doneButton.isEnabled() && System.currentTimeMillis() < end)
			Thread.sleep(100);
		assertTrue("Done is enabled when all nodes are set", dialog.doneButton.isEnabled());
		Component[] labels = dialog.nodeListPanel.getComponents();
		String[] icons = new String[labels.length];
		for (int i = 0; i < labels.length; i++)
			icons[i] = ((ImageIcon) ((JLabel) labels[i]).getIcon()).getDescription();
		return icons;
	}

	@Test
	public void setOnTwoNodesTicksBoth() throws Exception {
		first = TestSupport.startAgent();
		second = TestSupport.startAgent();
		String[] icons = setChannel(first.getAddress() + "," + second.getAddress());
		assertEquals("img/tick.png", icons[0]);
		assertEquals("img/tick.png", icons[1]);
		assertEquals(11, first.getValue(CHANNEL.substring(1) + ".0").toInt());
		assertEquals(11, second.getValue(CHANNEL.substring(1) + ".0").toInt());
	}

	@Test
	public void deadAddressGetsCross() throws Exception {
		String[] icons = setChannel(TestSupport.loopbackAddress());
		assertEquals("img/cross.png", icons[0]);
	}
}
