/*
 * Saves a map profile under every name length from 1 to 240 in a temporary folder and loads each
 * back. It checks the name, the map details, every node field and the blocked list. The same names
 * then go through the L2 and EZ map formats, whose loaded name carries an [L2] or [EZ] prefix.
 */
package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.File;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ProfileLogTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * The map file holds one serialized String, whose length comes first; some lengths put a line
	 * break into it. Every map kind must load back whatever the length.
	 */
	@Test
	public void mapsOfEveryNameLengthLoadBack() throws Exception {
		ProfileLog log = new ProfileLog();
		Vector<String> blocked = new Vector<String>(Arrays.asList("10.0.0.9"));
		// One node line with $$ separators, ending in a line break. Its four secrets go in
		// scrambled and are expected back in plain text.
		String node = "3$$10.0.0.1$$" + log.scrambleKey("rw", true) + "$$" + log.scrambleKey("admin", true) + "$$"
				+ log.scrambleKey("authpass", true) + "$$" + log.scrambleKey("privpass", true) + "$$3$$12.5$$40.0$$Roof\n";
		for (int length = 1; length <= 240; length++) {
			char[] chars = new char[length];
			Arrays.fill(chars, 'n');
			String name = new String(chars);
			// TemporaryFolder removes everything saved here once the test ends.
			String path = new File(folder.getRoot(), name).getPath();

			log.saveProfile(name, "img/x.gif", new StringBuffer(node), blocked, "10.0.0.1", "pub", "user", "auth", "priv", 3, path);
			String[] details = log.loadProfile(path + ".map");
			assertNotNull("length " + length, details);
			assertArrayEquals(new String[] {name, "img/x.gif", "10.0.0.1", "pub", "user", "auth", "priv", "3"}, details);
			Object[][] rows = log.getNodesDetails();
			// getNodesDetails is column major: rows[i][0] is field i of the first node. The tenth
			// field, "2", is not in the saved line and comes from the load.
			assertArrayEquals(new Object[] {"3", "10.0.0.1", "rw", "admin", "authpass", "privpass", "3", "12.5", "40.0", "2", "Roof"},
					new Object[] {rows[0][0], rows[1][0], rows[2][0], rows[3][0], rows[4][0], rows[5][0], rows[6][0], rows[7][0], rows[8][0], rows[9][0], rows[10][0]});
			assertEquals(blocked, log.getBlockedList());

			ProfileLog.saveL2Map(name, "img/x.gif", 80, new StringBuffer(), blocked, path);
			assertEquals("[L2]" + name, log.loadL2Map(path + ".l2map")[0]);
			log.saveEzMap(name, "img/x.gif", 161, 8188, 60, "pub", "10.0.0.255", true, false, new StringBuffer(), blocked, path);
			assertEquals("[EZ]" + name, log.loadEzMap(path + ".ezmap")[0]);
		}
	}
}
