package fentavia;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

/**
 * Turns the link rows a topology scan wrote to ./Data/&lt;map name&gt;link.txt into the links the
 * map draws. Each row is "ipA | ipB | type | mac" as one node's topology table gave it, ipA with a
 * leading '*' when the row marks a gateway. Every node reports the links it knows, so one link
 * may come in many rows and in both directions: a link listed from both of its ends counts as
 * solid, a link listed from one end only as weak. Rows that touch a blocked node are left out.
 */
public class ReadTopology {
	private Vector<String[]> list = new Vector<String[]>();

	/**
	 * @param blocklist the blocked nodes, with or without the '*'
	 * @param mcName the map's name; a missing or unreadable file gives no links
	 */
	public ReadTopology(Vector<String> blocklist, String mcName) {
		String text;
		try {
			// The scan writes the rows as one serialized String.
			ObjectInputStream in = new ObjectInputStream(new FileInputStream("./Data/" + mcName + "link.txt"));
			text = (String) in.readObject();
			in.close();
		} catch (Exception e) {
			return;
		}
		Vector<String> directions = new Vector<String>();
		String[] rows = text.split("\n");
		for (int i = 0; i < rows.length; i++) {
			String[] row = rows[i].split(" \\| ");
			if (row.length < 3) {
				continue;
			}
			String ipA = row[0].startsWith("*") ? row[0].substring(1) : row[0];
			String ipB = row[1].startsWith("*") ? row[1].substring(1) : row[1];
			if (blocklist.contains(ipA) || blocklist.contains("*" + ipA) || blocklist.contains(ipB) || blocklist.contains("*" + ipB)) {
				continue;
			}
			if (directions.contains(ipA + " " + ipB)) {
				continue;
			}
			directions.add(ipA + " " + ipB);
			if (directions.contains(ipB + " " + ipA)) {
				// The other end listed it first: the link is known from both ends.
				for (int j = 0; j < list.size(); j++) {
					if (list.get(j)[0].equals(ipB) && list.get(j)[1].equals(ipA)) {
						list.get(j)[3] = "solid";
					}
				}
			} else {
				list.add(new String[] {ipA, ipB, row[2], "weak"});
			}
		}
	}

	/**
	 * @return one {ipA, ipB, type, style} per link, style "solid" or "weak"
	 */
	public Vector<String[]> getList() {
		return list;
	}
}
