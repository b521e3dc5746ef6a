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
 * One node of the Layer-3 mesh map: its icon and label, its place on the map, and the SNMP
 * settings its topology and client tables are read with. The component's name is its IP.
 */
public class ApUnit extends JPanel {
	private int snmpVersion = 1;
	private String principal = "snmpv3rouser";
	private String authPassword = "snmpv3password";
	private String privPassword = "snmpv3passphrase";
	private String community = VersionClass.DEFAULT_RO_COMMUNITY;
	private SnmpTarget snmpTarget = new SnmpTarget();
	private String targetHost;
	private String labelName = "Undefined";
	/** 3 gateway, 1 relay. */
	private int nodeType;
	private boolean up = false;
	/** "ifname-inBps-outBps" per interface, filled by InterfaceTrafficListener. */
	Vector interfaceRates = new Vector();
	private ImageIcon okIcon;
	private ImageIcon nokIcon;
	private Color fontColor = Color.black;
	private boolean labelVisible = true;
	private boolean showName = false;
	private Point savedLocation = new Point(0, 0);
	boolean positionPending = false;
	private double mapX, mapY;
	InterfaceMapContainer mapContainer;
	private JLabel iconLabel = new JLabel();
	JLabel nameLabel = new JLabel();

	/**
	 * A node that is down until setState marks it up.
	 *
	 * @param xPos horizontal centre on the map
	 * @param yPos top edge on the map
	 * @param ip the node's IP, also the component's name
	 * @param type 3 gateway, 1 relay
	 * @param container the map
	 */
	public ApUnit(double xPos, double yPos, String ip, int type, InterfaceMapContainer container) {
		targetHost = ip;
		nodeType = type;
		mapContainer = container;
		setName(ip);
		loadNodeDetails();
		setSNMPKey(snmpVersion, community, principal, authPassword, privPassword);
		iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
		nameLabel.setText(ip);
		addMouseListener(new ApUnitMouseListener(this));
		addMouseMotionListener(new ApUnitDragListener(this));
		setSize(100, 45);
		setLayout(new BorderLayout());
		setOpaque(false);
		add(iconLabel, BorderLayout.NORTH);
		add(nameLabel, BorderLayout.CENTER);
		setMapPosition(xPos, yPos);
		savedLocation = getLocation();
		refreshDisplay();
	}

	/**
	 * Takes the icons of this node's type and the label settings from ./Data/nodeDetails.DAT, or
	 * the built-in ones when the file cannot be read.
	 */
	final void loadNodeDetails() {
		ApUnitClass settings;
		try {
			FileInputStream input = new FileInputStream("./Data/nodeDetails.DAT");
			ObjectInputStream oin = new ObjectInputStream(input);
			settings = (ApUnitClass) oin.readObject();
			oin.close();
		} catch (Exception e) {
			settings = new ApUnitClass();
		}
		okIcon = (nodeType == 3) ? settings.gatewayOkIcon : settings.relayOkIcon;
		nokIcon = (nodeType == 3) ? settings.gatewayNokIcon : settings.relayNokIcon;
		fontColor = settings.getFontColor();
		labelVisible = settings.getState();
	}

	final void refreshDisplay() {
		iconLabel.setIcon(up ? okIcon : nokIcon);
		nameLabel.setForeground(fontColor);
		nameLabel.setVisible(labelVisible);
		repaint();
		revalidate();
	}

	/**
	 * Marks the node up or down; the state text shows as its tooltip.
	 */
	final void setState(String state, boolean isUp) {
		up = isUp;
		setToolTipText(state);
		refreshDisplay();
	}

	final boolean isUp() {
		return up;
	}

	final int getNodeType() {
		return nodeType;
	}

	/**
	 * The same parameter order as DApUnit: version, community, user, auth password, priv
	 * password. The target used for the node's reads takes the new settings at once.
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
		if (snmpVersion == 3) {
			snmpTarget.setAuthProtocol(21);
			snmpTarget.setSecurityModel(3);
			snmpTarget.manage_v3_tables();
		}
		snmpTarget.setTargetHost(targetHost);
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

	/**
	 * The links this node reports: rows of {from IP, to IP, type, MAC}, type "HNA" for a gateway.
	 * Empty when the node does not answer.
	 */
	public Vector getTopologyTable() {
		return readTable(".1.3.6.1.4.1.14125.1.2.14.1.", 4);
	}

	/**
	 * The node's wireless clients: rows of {interface, client MAC, channel, rate, signal, idle},
	 * or null when the node does not answer. Each call reads the table anew.
	 */
	public Vector getClientTable(boolean enableRefresh) {
		snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.30.1.0");
		if (snmpTarget.snmpGet() == null) {
			return null;
		}
		return readTable(".1.3.6.1.4.1.14125.1.2.30.3.", 6);
	}

	/**
	 * The node's radio interfaces for the neighbour signal chart: rows of {name, MAC, RSSI}, empty
	 * when the node does not answer.
	 */
	public Vector getSignalTable() {
		return readTable(".1.3.6.1.4.1.14125.2.1.2.2.", 3);
	}

	private Vector readTable(String oid, int columns) {
		return readTable(targetHost, snmpVersion, community, principal, authPassword, privPassword, oid, columns);
	}

	/**
	 * Reads a table once from a node with its settings. Rows with a missing cell are left out.
	 */
	static Vector readTable(String host, int snmpVersion, String community, String principal, String authPassword,
			String privPassword, String oid, int columns) {
		SnmpTable table = new SnmpTable();
		table.setSnmpVersion(snmpVersion);
		table.setCommunity(community);
		table.setPrincipal(principal);
		table.setAuthPassword(authPassword);
		table.setPrivPassword(privPassword);
		if (snmpVersion == 3) {
			table.setAuthProtocol(21);
			table.setSecurityModel(3);
			table.manage_v3_tables();
		}
		table.setTargetHost(host);
		table.setTableOIDWoStart(oid);
		table.run();
		Vector rows = new Vector();
		for (int i = 0; i < table.getRowCount() && table.getColumnCount() >= columns; i++) {
			Vector row = new Vector();
			for (int j = 0; j < columns; j++) {
				row.add(table.getValueAt(i, j));
			}
			if (!row.contains(null)) {
				rows.add(row);
			}
		}
		table.releaseResources();
		return rows;
	}

	/**
	 * The second IP of a dual-radio node; none is known, so always "".
	 */
	public String getDualRadioIP() {
		return "";
	}

	public String getLabelName() {
		return labelName;
	}

	public void setLabelName(String name) {
		labelName = name;
		changeLabelStat(showName);
	}

	/**
	 * true labels the node with its display name, false with its IP.
	 */
	public void changeLabelStat(boolean b) {
		showName = b;
		nameLabel.setText(showName ? labelName : targetHost);
	}

	final double getMapX() {
		return mapX;
	}

	final double getMapY() {
		return mapY;
	}

	/**
	 * mapX is the horizontal centre of the 100-pixel-wide panel and mapY its top edge.
	 */
	final void setMapPosition(double x, double y) {
		mapX = x;
		mapY = y;
		setLocation((int) mapX - 50, (int) mapY);
	}

	final void onMousePress() {
		if (mapContainer.getLocked()) {
			return;
		}
		// Remembered so that a drop outside the map can go back to it.
		savedLocation = getLocation();
	}

	final void handleDrag(MouseEvent e) {
		if (e.isMetaDown() || mapContainer.getLocked()) {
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
		if (e.isMetaDown() || mapContainer.getLocked()) {
			return;
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		if (positionPending) {
			Dimension size = mapContainer.getMapPreferredSize();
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
