package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * One node of the Layer-2 map: its icon and label, its place on the map, and the SNMP settings
 * its client table is polled with. The component's name is its key, "vlan_mac" as the node
 * pushes it; its IP is the address the push came from.
 */
public class L2ApUnit extends JPanel {
	private int snmpVersion = 1;
	private String principal = "snmpv3rouser";
	private String authPassword = "snmpv3password";
	private String privPassword = "snmpv3passphrase";
	/** The poll SETs the memory objects with the table's community, so it is the write one. */
	private String community = VersionClass.DEFAULT_RW_COMMUNITY;
	private SnmpTarget snmpTarget = new SnmpTarget();
	private SnmpTable snmpTable = new SnmpTable();
	private String ipAddress = "";
	private String lastUpdate = "-";
	private String labelName = "Undefined";
	/** "mac.rssi" per neighbour; nothing on the Layer-2 path reports them. */
	private Vector<Object> neighbours = new Vector<Object>();
	/** The client rows of the last poll, six columns each, copied by MemoryMonitorListener. */
	Vector tableRows = new Vector();
	/** Uptime and free memory of the last poll, set by MemoryMonitorListener. */
	String uptime;
	int freeMemory;
	InterfaceL2MapContainer statusView;
	private ImageIcon icon;
	private Color fontColor = Color.black;
	private boolean labelVisible = true;
	private boolean showName = false;
	private Point savedLocation;
	boolean positionPending = false;
	private double mapX, mapY;
	private JLabel iconLabel = new JLabel();
	JLabel nameLabel = new JLabel();

	/**
	 * Starts polling the node's client table: at once, then every 60 seconds.
	 *
	 * @param xPos horizontal centre on the map
	 * @param yPos top edge on the map
	 * @param key "vlan_mac", also the component's name
	 * @param ip the node's IP
	 * @param container the map
	 */
	public L2ApUnit(double xPos, double yPos, String key, String ip, InterfaceL2MapContainer container) {
		statusView = container;
		setName(key);
		loadNodeDetails();
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		nameLabel.setText(key);
		addMouseListener(new L2ApUnitMouseListener(this));
		addMouseMotionListener(new L2ApDragListener(this));
		setSize(140, 45);
		setLayout(new BorderLayout());
		setOpaque(false);
		add(iconLabel, BorderLayout.NORTH);
		add(nameLabel, BorderLayout.CENTER);
		setMapPosition(xPos, yPos);
		savedLocation = getLocation();
		refreshDisplay();
		setIpAddress(ip);
		setSNMPKey(snmpVersion, community, principal, authPassword, privPassword);
		snmpTable.setTableOIDWoStart(".1.3.6.1.4.1.14125.1.2.30.3.");
		snmpTable.addSnmpTableListener(new MemoryMonitorListener(this));
		snmpTable.setPollInterval(60);
		snmpTable.startPollingTable();
	}

	/**
	 * Takes the Layer-2 icon and the label settings from ./Data/nodeDetails.DAT, or the built-in
	 * ones when the file cannot be read.
	 */
	final void loadNodeDetails() {
		ApUnitClass settings;
		try {
			ObjectInputStream oin = new ObjectInputStream(new FileInputStream("./Data/nodeDetails.DAT"));
			settings = (ApUnitClass) oin.readObject();
			oin.close();
		} catch (Exception e) {
			settings = new ApUnitClass();
		}
		icon = settings.getL2Icon();
		fontColor = settings.getFontColor();
		labelVisible = settings.getState();
	}

	final void refreshDisplay() {
		iconLabel.setIcon(icon);
		nameLabel.setForeground(fontColor);
		nameLabel.setVisible(labelVisible);
		repaint();
		revalidate();
	}

	/**
	 * Version, community, user, auth password, priv password, as ApUnit; the next poll and every
	 * read of the node use them.
	 */
	public void setSNMPKey(int version, Object comm, Object user, Object auth, Object priv) {
		snmpVersion = version;
		community = String.valueOf(comm);
		principal = String.valueOf(user);
		authPassword = String.valueOf(auth);
		privPassword = String.valueOf(priv);
		snmpTarget.setSnmpVersion(snmpVersion);
		snmpTarget.setCommunity(community);
		snmpTarget.setPrincipal(principal);
		snmpTarget.setAuthPassword(authPassword);
		snmpTarget.setPrivPassword(privPassword);
		snmpTable.setSnmpVersion(snmpVersion);
		snmpTable.setCommunity(community);
		snmpTable.setPrincipal(principal);
		snmpTable.setAuthPassword(authPassword);
		snmpTable.setPrivPassword(privPassword);
		if (snmpVersion == 3) {
			snmpTarget.setAuthProtocol(21);
			snmpTarget.setSecurityModel(3);
			snmpTarget.manage_v3_tables();
			snmpTable.setAuthProtocol(21);
			snmpTable.setSecurityModel(3);
			snmpTable.manage_v3_tables();
		}
	}

	/**
	 * The node's wireless clients: rows of {interface, client MAC, channel, rate, signal, idle}
	 * as the last poll left them, or null when the node did not answer it.
	 *
	 * @param refresh poll the node now first
	 */
	public Vector getClientTable(boolean refresh) {
		if (refresh) {
			snmpTable.run();
		}
		return (snmpTable.getErrorCode() == 22) ? null : tableRows;
	}

	/**
	 * The node's radio interfaces for the neighbour signal chart: rows of {name, MAC, RSSI}, empty
	 * when the node does not answer.
	 */
	public Vector getSignalTable() {
		return ApUnit.readTable(ipAddress, snmpVersion, community, principal, authPassword, privPassword,
				".1.3.6.1.4.1.14125.2.1.2.2.", 3);
	}

	/**
	 * Ends the polling of a node that leaves the map.
	 */
	final void stopPolling() {
		snmpTable.stopPollingTable();
	}

	public SnmpTarget getTarget() {
		return snmpTarget;
	}

	public String getCommunity() {
		return community;
	}

	public String getPrincipal() {
		return principal;
	}

	public String getPassWD() {
		return authPassword;
	}

	public String getPrivWD() {
		return privPassword;
	}

	public int getVersion() {
		return snmpVersion;
	}

	/** "" when not known. */
	public String getIpAddress() {
		return ipAddress;
	}

	final void setIpAddress(String ip) {
		ipAddress = ip;
		snmpTarget.setTargetHost(ip);
		snmpTable.setTargetHost(ip);
	}

	/** The time of the last push, "HH:mm:ss", or "-" before one. */
	public String getLastUpdate() {
		return lastUpdate;
	}

	final void setLastUpdate(String time) {
		lastUpdate = time;
	}

	public Vector<Object> getNeighbours() {
		return neighbours;
	}

	/**
	 * -1: the neighbours were never read (the info box then says so).
	 */
	public int getNeighbourCount() {
		return -1;
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String name) {
		labelName = name;
		changeLabelStat(showName);
	}

	/**
	 * true labels the node with its display name, false with its key.
	 */
	public void changeLabelStat(boolean names) {
		showName = names;
		nameLabel.setText(showName ? labelName : getName());
	}

	final double getMapX() {
		return mapX;
	}

	final double getMapY() {
		return mapY;
	}

	/**
	 * mapX is the horizontal centre of the 140-pixel-wide panel and mapY its top edge.
	 */
	final void setMapPosition(double x, double y) {
		mapX = x;
		mapY = y;
		setLocation((int) mapX - 70, (int) mapY);
	}

	final void onMousePress() {
		if (statusView.getLocked()) {
			return;
		}
		// Remembered so that a drop outside the map can go back to it.
		savedLocation = getLocation();
	}

	final void handleDrag(MouseEvent e) {
		if (e.isMetaDown() || statusView.getLocked()) {
			return;
		}
		setCursor(new Cursor(Cursor.MOVE_CURSOR));
		Point p = e.getPoint();
		p.translate(getLocation().x, getLocation().y);
		setMapPosition(p.getX(), p.getY());
		positionPending = true;
	}

	/**
	 * Ends a drag: a node dropped outside the map goes back to where the drag began.
	 */
	final void onMouseRelease(MouseEvent e) {
		if (e.isMetaDown() || statusView.getLocked()) {
			return;
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (positionPending) {
			Dimension size = statusView.getMapPreferredSize();
			Point location = getLocation();
			if (location.x > size.width - 40 || location.x < -20 || location.y > size.height || location.y < 0) {
				location = savedLocation;
			}
			Point p = e.getPoint();
			p.translate(location.x, location.y);
			setMapPosition(p.getX(), p.getY());
			positionPending = false;
		}
	}

	final void resetHighlight() {
		nameLabel.setForeground(fontColor);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
