package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpAPI;
import com.adventnet.snmp.snmp2.SnmpException;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.UDPProtocolOptions;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;

/**
 * The alarm view: the SNMP traps the nodes send to port 162 and the alarms the maps raise, one row
 * each (time, host, trap name, severity; newest first), with the details of the selected row
 * below. Rows are shown or hidden by severity. A new alarm at or above the "Warning Msg" level pops
 * up a <code>WarningMessage</code>, and one at or above the "Alarm Beep" level beeps. Every alarm
 * is appended to a daily file under ./Alarm_Log/, in the line format of the status logs.
 * 
 * @see fentavia.SnmpTrapHandler
 */
final class AlarmPanel extends JPanel implements InterfaceAlarmPanel {

	/**
	 * The severities in the order of the filter indexes; level n (1..5) is the severity at index
	 * n - 1. Any other severity is Unknown (filter index 5, below every level).
	 */
	private static final String[] SEVERITIES = { "Informative", "Warning", "Minor", "Major", "Critical" };

	/**
	 * The address the receiver listens on; null listens on all addresses.
	 */
	String trapAddress = null;

	/**
	 * The port the receiver listens on.
	 */
	int trapPort = 162;

	private SnmpTrapHandler trapHandler = new SnmpTrapHandler(this);

	/**
	 * The open receiving session, null while stopped.
	 */
	private SnmpSession session = null;

	/**
	 * The v2c community traps must carry (the default of the main window's trap settings).
	 */
	private String community = VersionClass.DEFAULT_RO_COMMUNITY;

	private int msgLevel = 0;

	private int beepLevel = 0;

	private boolean[] shownSeverities = { true, true, true, true, true, true };

	/**
	 * Every alarm, oldest first, as { time, host, trap name, severity, details }.
	 */
	private Vector<Object[]> alarms = new Vector<Object[]>();

	/**
	 * The alarms on show, in table order.
	 */
	private Vector<Object[]> shownAlarms = new Vector<Object[]>();

	ReadOnlyTableModel trapModel = new ReadOnlyTableModel();

	JTable trapTable = new JTable(trapModel);

	private JTextArea detailsArea = new JTextArea();

	private JLabel receiverLabel = new JLabel("Trap receiver stopped");

	private JButton refreshButton = new JButton("Refresh");

	private JMenuItem refreshItem = new JMenuItem("Refresh");

	public AlarmPanel() {
		super(new BorderLayout());
		trapModel.setColumnIdentifiers(new String[] { "Time", "Host", "Trap Name", "Severity" });
		trapTable.setDefaultRenderer(Object.class, new StatusCellRenderer());
		trapTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		trapTable.getTableHeader().setReorderingAllowed(false);
		trapTable.addMouseListener(new AlarmPanelMouseListener(this));
		trapTable.addKeyListener(new TrapTableKeyListener(this));
		JPopupMenu tableMenu = new JPopupMenu();
		tableMenu.add(refreshItem);
		trapTable.setComponentPopupMenu(tableMenu);
		refreshItem.addActionListener(new AlarmPanelRefreshItemListener(this));
		refreshButton.addActionListener(new AlarmPanelRefreshButtonListener(this));
		detailsArea.setEditable(false);
		detailsArea.setFont(new Font("Monospaced", Font.PLAIN, 12));
		JSplitPane splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(trapTable),
				new JScrollPane(detailsArea));
		splitPane.setResizeWeight(0.7);
		JPanel barPanel = new JPanel(new BorderLayout());
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(refreshButton);
		receiverLabel.setBorder(BorderFactory.createEmptyBorder(0, 5, 0, 0));
		barPanel.add(receiverLabel, BorderLayout.CENTER);
		barPanel.add(buttonPanel, BorderLayout.EAST);
		add(barPanel, BorderLayout.NORTH);
		add(splitPane, BorderLayout.CENTER);
	}

	/**
	 * Opens the receiving session on the trap port.
	 * 
	 * @return 0 when the receiver listens, -1 when the port could not be opened (in use, or no
	 *         right to bind it)
	 */
	final int startButton_pressed() {
		stopButton_pressed();
		UDPProtocolOptions options = new UDPProtocolOptions();
		options.setLocalPort(trapPort);
		if (trapAddress != null)
			options.setLocalAddresses(new String[] { trapAddress });
		SnmpSession trapSession = new SnmpSession(new SnmpAPI());
		trapSession.setCommunity(community);
		trapSession.addSnmpClient(trapHandler);
		trapSession.setProtocolOptions(options);
		try {
			trapSession.open();
		} catch (SnmpException e) {
			receiverLabel.setText("Cannot receive traps on port " + trapPort + ": " + e.getMessage());
			return -1;
		}
		session = trapSession;
		receiverLabel.setText("Receiving traps on port " + trapPort);
		return 0;
	}

	/**
	 * Closes the receiving session, if one is open.
	 */
	final void stopButton_pressed() {
		if (session != null) {
			session.close();
			session = null;
		}
		receiverLabel.setText("Trap receiver stopped");
	}

	/**
	 * Takes the trap settings of the main window: { v2c community, v3 user, v3 auth password, v3 priv
	 * password }. The community applies at once, to a running receiver too. The v3 user is
	 * registered with its passwords (MD5, DES), so that v3 traps and informs from it are accepted.
	 */
	final void setSettings(String[] settings) {
		community = settings[0];
		if (session != null)
			session.setCommunity(community);
		SnmpTarget v3User = new SnmpTarget();
		v3User.setSnmpVersion(3);
		v3User.setPrincipal(settings[1]);
		v3User.setAuthPassword(settings[2]);
		v3User.setAuthProtocol(21);//MD5
		v3User.setPrivPassword(settings[3]);
		v3User.setSecurityModel(3);
		v3User.manage_v3_tables();
	}

	/**
	 * Shows only the severities whose indexes are listed, e.g. "0,1,4," (0 Informative ... 4
	 * Critical, 5 Unknown).
	 */
	final void setFilter(String filter) {
		for (int i = 0; i < shownSeverities.length; i++)
			shownSeverities[i] = false;
		String[] indexes = filter.split(",");
		for (int i = 0; i < indexes.length; i++)
			if (!indexes[i].equals(""))
				shownSeverities[Integer.parseInt(indexes[i])] = true;
		refresh();
	}

	/**
	 * 0 pops up nothing; 1..5 pop up alarms from Informative .. Critical upwards.
	 */
	final void setMsgLevel(int level) {
		msgLevel = level;
	}

	/**
	 * 0 mutes; 1..5 beep for alarms from Informative .. Critical upwards.
	 */
	final void setBeepLevel(int level) {
		beepLevel = level;
	}

	/**
	 * Called for each trap accepted, on the receiver's thread: logs the alarm and hands it to the
	 * event thread.
	 */
	public final void addRow(StringBuffer details, String host, String trapName, String severity) {
		Date now = new Date();
		String time = new SimpleDateFormat("HH:mm:ss MMM dd ''yy").format(now);
		saveLogToFile(now, time + "\t - [" + severity + "] " + trapName + " from " + host + "\r");
		SwingUtilities.invokeLater(new AlarmRowTask(this,
				new Object[] { time, host, trapName, severity, details.toString() }));
	}

	/**
	 * Raises an alarm of this NMS's own (MeshMainFrame.setStatusMsg): 0 the scan IP of a map timed
	 * out, 1 a node went down (msg is "&lt;ip&gt; is down!"), 2 a map stopped scanning after repeated
	 * timeouts.
	 */
	final void addLocalTrap(String trapName, String severity, String mapName, String msg, int type) {
		String host = type == 1 ? msg.substring(0, msg.indexOf(" is down!")) : "localhost";
		String[] descriptions = { "The scan IP of the map did not answer.", msg,
				"The map stopped scanning after repeated scan timeouts." };
		StringBuffer details = new StringBuffer();
		details.append("Name: " + trapName);
		details.append("\nMap: " + mapName);
		details.append("\nRemote Host: " + host);
		details.append("\nTrap Description: " + descriptions[type]);
		details.append("\nTrap Severity: " + severity);
		addRow(details, host, trapName, severity);
	}

	/**
	 * Adds an alarm to the list and, if its severity is shown, to the top of the table; pops up and
	 * beeps by the levels.
	 */
	final void showAlarm(Object[] alarm) {
		alarms.add(alarm);
		int index = severityIndex((String) alarm[3]);
		if (shownSeverities[index]) {
			shownAlarms.add(0, alarm);
			trapModel.insertRow(0, new Object[] { alarm[0], alarm[1], alarm[2], alarm[3] });
		}
		if (index < SEVERITIES.length && beepLevel > 0 && index + 1 >= beepLevel)
			Toolkit.getDefaultToolkit().beep();
		if (index < SEVERITIES.length && msgLevel > 0 && index + 1 >= msgLevel)
			new WarningMessage(SwingUtilities.getWindowAncestor(this), "<html><b>" + alarm[3] + "</b> alarm<br>"
					+ alarm[2] + " from " + alarm[1] + "<br>" + alarm[0] + "</html>").setVisible(true);
	}

	/**
	 * Fills the table again from the list under the severity filter.
	 */
	final void refresh() {
		trapModel.setRowCount(0);
		shownAlarms.removeAllElements();
		for (int i = alarms.size() - 1; i >= 0; i--) {
			Object[] alarm = alarms.get(i);
			if (shownSeverities[severityIndex((String) alarm[3])]) {
				shownAlarms.add(alarm);
				trapModel.addRow(new Object[] { alarm[0], alarm[1], alarm[2], alarm[3] });
			}
		}
		detailsArea.setText("");
	}

	/**
	 * Shows the details of the selected alarm below the list.
	 */
	final void showAlarmDetails() {
		int row = trapTable.getSelectedRow();
		detailsArea.setText(row < 0 ? "" : (String) shownAlarms.get(row)[4]);
		detailsArea.setCaretPosition(0);
	}

	/**
	 * Up and Down select the row above or below and show its details.
	 */
	final void trapTable_keyPressed(KeyEvent e) {
		int row = trapTable.getSelectedRow();
		if (e.getKeyCode() == KeyEvent.VK_UP && row > 0)
			row--;
		else if (e.getKeyCode() == KeyEvent.VK_DOWN && row < trapTable.getRowCount() - 1)
			row++;
		else
			return;
		e.consume();
		trapTable.setRowSelectionInterval(row, row);
		trapTable.scrollRectToVisible(trapTable.getCellRect(row, 0, true));
		showAlarmDetails();
	}

	/**
	 * The filter index of a severity: its place in SEVERITIES, or 5 (Unknown).
	 */
	private static int severityIndex(String severity) {
		int index = 0;
		while (index < SEVERITIES.length && !SEVERITIES[index].equals(severity))
			index++;
		return index;
	}

	/**
	 * Appends an entry to the day's alarm log. If Alarm_Log does not exist (the main window creates
	 * it), the entry is dropped.
	 */
	private void saveLogToFile(Date now, String fileEntry) {
		String fileName = "./Alarm_Log/" + new SimpleDateFormat("yyyyMMMdd").format(now) + "_Alarm_log.txt";
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(fileName, true));
			writer.write(fileEntry);
			writer.close();
		} catch (IOException e) {
		}
	}
}
