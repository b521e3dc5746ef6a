package fentavia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpOID;

import javax.swing.JOptionPane;
import javax.swing.JPasswordField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import standin.AccessPoint;

/**
 * The MIB browser's lower pane: a walk, and a table loaded, edited and committed, a row added
 * and a row deleted, on a stand-in access point.
 */
public class MibPanelTest {
	private AccessPoint ap;
	private MibPanel panel;

	@Before
	public void setUp() throws Exception {
		ap = TestSupport.startAgent();
		panel = new MibPanel();
		panel.ipAddressField.setText(ap.getAddress());
		TestSupport.<JPasswordField>widget(panel, "readCommunityField").setText("public");
		TestSupport.<JPasswordField>widget(panel, "writeCommunityField").setText("private");
	}

	@After
	public void tearDown() {
		ap.stop();
	}

	@Test
	public void walkOfInterfaceTableListsItsRows() throws Exception {
		panel.oidField.setText("1.3.6.1.2.1.2.2");
		panel.walkTree();
		panel.oidWalker.join(10000);
		// on Linux the program (MeshApplication.osType 1) ends each piece with \r
		String r = MeshApplication.osType == 1 ? "\r" : "";
		assertEquals("2.1: " + r + "eth0\n" + r + "2.2: " + r + "ath0\n" + r + "2.3: " + r + "ath1\n" + r,
				panel.outputArea.getText());
	}

	/** What selecting a table of the private MIB in the MIB tree gives the panel, then its load. */
	private void loadTable(String oid) throws Exception {
		MibOperations mibs = new MibOperations();
		mibs.loadMibModules("./mib/ENGENIUS-PRIVATE-MIB.mib");
		MibNode table = mibs.getMibNode(new SnmpOID(oid));
		panel.oidField.setText(table.getNumberedOIDString().substring(1));
		panel.setMibPath("ENGENIUS-PRIVATE-MIB.mib");
		panel.mibNode = table;
		panel.viewTable();
		panel.reloadTable();
	}

	@Test
	public void tableLoadedEditedAndCommitted() throws Exception {
		loadTable(".1.3.6.1.4.1.14125.2.2.9.21");	// virtual access points
		TestSupport.flush();
		assertEquals(2, panel.dataTable.getRowCount());
		assertEquals("meshlab-guest", panel.dataTable.getValueAt(1, 1));

		panel.dataTable.setValueAt("lab-guest", 1, 1);
		panel.dataTable.setRowSelectionInterval(1, 1);
		TestSupport.answerOptionPane(JOptionPane.YES_OPTION, 20);
		panel.commitEdit();
		TestSupport.flush();
		assertEquals("lab-guest", ap.getValue("1.3.6.1.4.1.14125.2.2.9.21.1.3.1").toString());
		assertEquals("lab-guest", panel.dataTable.getValueAt(1, 1));
	}

	@Test
	public void rowAddedAndRowDeleted() throws Exception {
		loadTable(".1.3.6.1.4.1.14125.2.2.12");	// MAC access-control list: address, RowStatus
		TestSupport.flush();
		panel.addRow(new String[] {"00:00:5e:00:53:a9", "createAndGo"});
		TestSupport.flush();
		TestSupport.flush();
		assertEquals("00:00:5e:00:53:a9", ap.getValue("1.3.6.1.4.1.14125.2.2.12.1.2.2").toString());
		assertEquals(3, panel.dataTable.getRowCount());

		panel.dataTable.setRowSelectionInterval(0, 0);
		TestSupport.answerOptionPane(JOptionPane.YES_OPTION, 20);
		panel.deleteRow();
		TestSupport.flush();
		assertNull(ap.getValue("1.3.6.1.4.1.14125.2.2.12.1.2.0"));
		assertEquals(2, panel.dataTable.getRowCount());
	}
}
