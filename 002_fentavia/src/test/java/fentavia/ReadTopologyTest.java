/*
 * Writes link tables in the serialized form that ReadTopology reads from Data/<name>link.txt and
 * checks the links it returns. A pair listed from both ends is solid, a pair listed from one end
 * only is weak, and a repeated row counts once. Links touching a blocked node are dropped. A map
 * without a file gives an empty list.
 */
package fentavia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class ReadTopologyTest {

	/** Writes the link file as DownloadTopology does, reads it back, and removes what it made. */
	private static Vector<String[]> read(String rows, Vector<String> blocked) throws Exception {
		File data = new File("Data");
		boolean made = data.mkdir();
		String name = "h6test" + System.nanoTime();
		File file = new File(data, name + "link.txt");
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
			// The whole table is one String object, with a line break before the first row.
			out.writeObject("\n" + rows);
			out.close();
			return new ReadTopology(blocked, name).getList();
		} finally {
			file.delete();
			if (made) {
				// Data is removed only when this call created it.
				data.delete();
			}
		}
	}

	@Test
	public void linkFromBothEndsIsSolidFromOneEndWeakAndBlockedNodesLeave() throws Exception {
		String rows = "*10.0.0.1 | 10.0.0.2 | TC | m2\n"
				+ "10.0.0.2 | 10.0.0.3 | TC | m3\n"
				+ "10.0.0.2 | 10.0.0.1 | TC | m1\n"
				+ "*10.0.0.1 | 10.0.0.2 | TC | m2\n"
				+ "10.0.0.3 | 10.0.0.4 | TC | m4\n"
				+ "10.0.0.4 | 10.0.0.3 | TC | m3\n";
		Vector<String[]> links = read(rows, new Vector<String>(Arrays.asList("*10.0.0.4")));
		assertEquals(2, links.size());
		assertArrayEquals(new String[] {"10.0.0.1", "10.0.0.2", "TC", "solid"}, links.get(0));
		assertArrayEquals(new String[] {"10.0.0.2", "10.0.0.3", "TC", "weak"}, links.get(1));
	}

	@Test
	public void noLinkFileGivesNoLinks() {
		assertEquals(0, new ReadTopology(new Vector<String>(), "h6-no-such-map").getList().size());
	}
}
