package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import standin.AccessPoint;

/**
 * Add Trap Agent, run as the user runs it, against a stand-in access point on a loopback address
 * of the test's own.
 */
public class TrapAgentLoaderTest {

	@Test
	public void addTrapAgentSetsTheDestinationAndMarksTheNodeDone() throws Exception {
		Random random = new Random();
		// The host part is 2..251 within 127.(20..250).x, giving an address for this run.
		final String address = "127." + (20 + random.nextInt(231)) + "." + random.nextInt(256) + "."
				+ (2 + random.nextInt(250));
		AccessPoint ap = new AccessPoint(new File("../stubs/lab/ap1.data"), address);
		ap.setNmsAddress(null);
		ap.setIntervals(0, 0);
		ap.start();
		// Each method of this proxy returns the same array: the community, the v3 user and its two
		// passwords.
		InterfaceMain main = (InterfaceMain) Proxy.newProxyInstance(InterfaceMain.class.getClassLoader(),
				new Class<?>[] { InterfaceMain.class },
				(proxy, method, args) -> new String[] { "public", "snmpv3rwuser", "snmpv3password", "snmpv3passphrase" });
		final TrapAgentDialog dialog = new TrapAgentDialog(null, main, false);
		try {
			// The clicks run on the event thread, in the order the user makes them.
			SwingUtilities.invokeAndWait(() -> {
				dialog.setVisible(true);
				dialog.ipTextArea.setText(address);
				dialog.nextButton.doClick();
				dialog.addButton.doClick();
			});
			// Polls for up to 150 × 100 ms = 15 s until one node is finished and Done is enabled.
			for (int i = 0; i < 150 && !(dialog.progressBar.getValue() == 1 && dialog.doneButton.isEnabled()); i++)
				Thread.sleep(100);
			assertSame(dialog.tickIcon, ((JLabel) dialog.nodeListPanel.getComponent(0)).getIcon());
			// The NMS reaches a loopback node from 127.0.0.1.
			assertEquals("127.0.0.1", String.valueOf(ap.getValue(TrapAgentLoader.TRAP_DESTINATION_OID.substring(1))));
		} finally {
			dialog.dispose();
			ap.stop();
		}
	}
}
