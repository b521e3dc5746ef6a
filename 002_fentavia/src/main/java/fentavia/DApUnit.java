/*
 * Shows one access point on the map as a panel with a mode icon above a name label, and keeps the
 * SNMP settings used to poll it. The constructor loads saved icon and label settings, configures
 * the SNMP target from the stored version and credentials, picks the icon for the operating mode,
 * places the panel and starts a table poll whose rows go to one shared row listener. Mouse press
 * saves the panel location, and a release with a drag pending either commits the new spot or snaps
 * back to the saved one. setSNMPKey reconfigures both the target and the polled table, while
 * extractRawData and setLastUpdate refresh the MAC data and mode that the map reads back.
 */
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
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Vector;

import javax.swing.DebugGraphics;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/** Class DApUnit represents one Access Point.
 */
public class DApUnit extends JPanel
{
	/**
	 * SNMP version used for both the target and the table; 3 makes configureTarget and
	 * configureTable use user credentials, and any other value uses the community.
	 */
	private int snmpVersion = 1;
	private String principal = "snmpv3rouser"; // default principal
	private String authPassword = "snmpv3password"; // default authentication password
	private String privPassword = "snmpv3passphrase"; // default privacy password
	private String community = VersionClass.DEFAULT_RO_COMMUNITY;
	private String macAddress = "";
	/**
	 * Per-interface MAC values from the latest walk in setLastUpdate; each call replaces this
	 * vector rather than merging into it.
	 */
	private Vector interfaceMacs = new Vector();
	/**
	 * Set by getClientTable and cleared through setStatus; while it is true, no new table refresh
	 * is started.
	 */
	boolean clientTableRequested = false;
	private SnmpTarget snmpTarget = new SnmpTarget();
	private String labelName = "Undefined";
	/**
	 * Lowercased MAC addresses from the last extractRawData call. The same vector is cleared and
	 * returned on each call, so a caller holding it sees it change.
	 */
	private Vector macList = new Vector();
	/**
	 * onMouseRelease commits a new map position only while this is true, and resets it after the
	 * move.
	 */
	boolean positionPending = false;
	/**
	 * One listener instance is re-attached whenever the table is configured or replaced; removing
	 * it before adding keeps it from being registered twice.
	 */
	private SnmpTableRowLoader tableListener = new SnmpTableRowLoader( this);
	/**
	 * Handed out by getClientTable as the current client rows.
	 */
	Vector clientRows = new Vector();
	private Color fontColor = Color.black;
	/**
	 * Built-in icon defaults; loadNodeDetails may replace any of them with the saved settings.
	 */
	private ImageIcon offIcon = new ImageIcon("img/node_off.gif");
	private ImageIcon l2Icon = new ImageIcon("img/l2_ok.gif");
	private ImageIcon unknownIcon = new ImageIcon("img/l2_nok.gif");
	private ImageIcon l2gwIcon = new ImageIcon("img/l2gw_ok.gif");
	private ImageIcon relayIcon = new ImageIcon("img/relay_ok.gif");
	private ImageIcon gatewayIcon = new ImageIcon("img/gateway_ok.gif");
	private ImageIcon clientIcon = new ImageIcon("img/cr_ok.gif");
	private ImageIcon routerIcon = new ImageIcon("img/aprouter.gif");
	private ImageIcon bridgeIcon = new ImageIcon("img/apbridge.gif");
	private ImageIcon dRelayIcon = new ImageIcon("img/drr_ok.gif");
	private ImageIcon dGwIcon = new ImageIcon("img/drg_ok.gif");
	private ImageIcon dClientIcon = new ImageIcon("img/drcr_ok.gif");
	private ImageIcon mlrdIcon = new ImageIcon("img/mlrd.gif");
	private ImageIcon slaveIcon = new ImageIcon("img/slave.gif");
	private ImageIcon masterIcon = new ImageIcon("img/master.gif");
	private ImageIcon wdsIcon = new ImageIcon("img/wds.gif");
	private ImageIcon repeaterIcon = new ImageIcon("img/repeater.gif");
	private ImageIcon clientBridgeIcon = new ImageIcon("img/clientbridge.gif");
	private ImageIcon clientRouterIcon = new ImageIcon("img/clientrouter.gif");
	private ImageIcon wdsRouterIcon = new ImageIcon("img/wdsrouter.gif");
	private boolean labelVisible = true;
	/**
	 * Panel location recorded at mouse press, used to snap the unit back when a release lands
	 * outside the map.
	 */
	private Point savedLocation = new Point(0, 0);
	/**
	 * Mode code that iconForMode turns into an icon. Mode 0 stops extractRawData from changing the
	 * mode and stops setSNMPKey from starting a poll.
	 */
	private int operatingMode = 1;
	private String targetHost = "";
	private int pollInterval = 60;
	private String lastUpdate = "-";
	/**
	 * Anchor point on the map; the panel is drawn 50 pixels left of mapX, which centres the
	 * 100-pixel-wide unit on it.
	 */
	private double mapX, mapY;
	InterfaceDMapContainer mapContainer;
	private BorderLayout layout = new BorderLayout();
	private JLabel iconLabel = new JLabel();
	JLabel nameLabel = new JLabel();
	/**
	 * When true the name label shows labelName, otherwise the target host address.
	 */
	public boolean IS_AP_DISPLAY_NAME = false;
	private SnmpTable snmpTable = new SnmpTable();

	/** DApUnit constructor
	 * @param xPos is X position for this DApUnit
	 * @param yPos is Y position for this DApUnit
	 * @param ip is management ip address for the accesspoint
	 * @param opMode is operating mode for the accesspoint
	 * @param container InterfaceDMapContainer container panel
	 */
	public DApUnit(double xPos, double yPos, String ip, int opMode, InterfaceDMapContainer container)
	{
		// Runs first, so the stored icons, colour and label visibility are in place before the
		// icon is chosen below; it also attaches the table listener.
		loadNodeDetails();
		targetHost = ip;
		mapX = xPos;
		mapY = yPos;
		mapContainer = container;
		operatingMode = opMode;
		try
		{
			configureTarget();
			iconLabel.setIcon(iconForMode(operatingMode));

			iconLabel.setBorder(null);
			iconLabel.setHorizontalAlignment(SwingConstants.CENTER);
			this.addMouseListener(new DApUnitMouseAdapter(this));
			this.setName(ip);
			nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
			nameLabel.setHorizontalTextPosition(SwingConstants.CENTER);
			// The flag is still false during construction, so the label starts out showing the IP
			// address.
			nameLabel.setText(IS_AP_DISPLAY_NAME? labelName : ip);
			this.addMouseMotionListener(new DApUnitDragListener(this));
			nameLabel.setForeground(fontColor);
			nameLabel.setVisible(labelVisible);
			this.setSize(100, 45);
			this.setLayout(layout);
			setMapPosition(mapX, mapY);
			// Holds the raw map coordinates until the first mouse press replaces it with the panel
			// location.
			savedLocation = new Point((int) mapX, (int) mapY);
			this.setVisible(true);
			this.setDebugGraphicsOptions(DebugGraphics.NONE_OPTION);
			this.setOpaque(false);
			this.add(iconLabel, BorderLayout.NORTH);
			this.add(nameLabel, BorderLayout.CENTER);
			// Polling starts only after the target host has been stored.
			restartPolling();
			this.revalidate();
		}
		catch(Exception e)
		{
			// A setup failure is only printed, so the panel may be left partly built.
			e.printStackTrace();
		}
	}

	/**
	 * Copies the current version and credentials into the shared target. Versions other than 3 get
	 * only the community; version 3 gets the principal, both passwords, the fixed auth protocol
	 * and security model codes, and its v3 tables. The host is set last in both cases.
	 */
	private void configureTarget()
	{
		snmpTarget.setSnmpVersion(snmpVersion);
		if( snmpVersion != 3)
			snmpTarget.setCommunity(community);
		else
		{
			snmpTarget.setPrincipal(principal);
			snmpTarget.setAuthPassword(authPassword);
			snmpTarget.setAuthProtocol(21);
			snmpTarget.setPrivPassword(privPassword);
			snmpTarget.setSecurityModel(3);
			snmpTarget.manage_v3_tables();
		}
		snmpTarget.setTargetHost(targetHost);
	}

	/** Extracts important information from raw data.
	String is expected to contain the parts '&e=', '&o=' and '&m='.
	 * @param rawData raw data String to be parsed
	 *
	 */
	public Vector extractRawData(String rawData)
	{
		// Each key's value runs from just after the key to the next '&'. When indexOf returns -1,
		// startPos becomes 2 and the field falls back to " -". Example: for
		// "&e=00%3A11&o=3&m=AA%2CBB" the address is "00%3A11", the mode is "3", and the MAC list
		// decodes to "aa,bb", giving two entries.
		macList.removeAllElements();
		String address, mode;
		int startPos = rawData.indexOf("&e=") + 3;
		address = (startPos == 2 ? (" -") : (rawData.substring(startPos, rawData.indexOf("&", startPos))));
		startPos = rawData.indexOf("&o=") + 3;
		mode = (startPos == 2 ? (" -") : (rawData.substring(startPos, rawData.indexOf("&", startPos))));
		startPos = rawData.indexOf("&m=") + 3;
		if( startPos > 2) // found "&m=" in the rawData string
		{
			// The MAC list runs to the end of the string, so "&m=" has to be the last key.
			String strMacList = rawData.substring(startPos);
			try
			{
				// Decoding turns escapes such as %2C and %3A back into commas and colons before
				// the text is lowercased.
				strMacList = URLDecoder.decode(strMacList, "UTF-8");
				strMacList = strMacList.toLowerCase();
			}
			catch( UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			// Splitting an empty string would give one empty entry; this check leaves macList
			// empty instead.
			if( strMacList.equals("") == false)
			{
				// macList vector is filled with addresses in lowercase
				String macs[] = strMacList.split(",");
				for( int i = 0; i < macs.length; i++)
					macList.add(macs[i]);
			}
		}
		try
		{
			// An address of all zeros leaves macAddress unchanged.
			if( !address.equals("00:00:00:00:00:00"))
			{
				macAddress = URLDecoder.decode(address, "UTF-8");
				macAddress = macAddress.toLowerCase();
			}
		}
		catch( UnsupportedEncodingException e)
		{
		}
		int newMode = Integer.parseInt(mode);
		// Once the mode is 0, the device's reported mode is ignored and the off icon stays. For
		// mode 5, iconForMode also makes an SNMP get.
		if( operatingMode != 0)// AP is not off
		{
			operatingMode = newMode;
			iconLabel.setIcon(iconForMode(operatingMode));
		}
		return macList;
	}

	/**
	 * Sets the MAC only when none is known yet, so an address found by extractRawData or
	 * setLastUpdate is never overwritten.
	 */
	final void setMacIfEmpty(String mac)
	{
		if( macAddress.equals(""))
			macAddress = mac;
	}

	/**
	 * If the settings file is missing, every icon is reset to its built-in image. Any other
	 * failure keeps whatever was assigned before it.
	 */
	final void loadNodeDetails()
	{
		// Removing before adding keeps exactly one registration of tableListener on the current
		// table, even if this method runs again.
		snmpTable.removeSnmpTableListener(tableListener);
		snmpTable.addSnmpTableListener(tableListener);
		// The file holds one serialized ApUnitClass carrying the icons, the label visibility and
		// the font colour.
		try( FileInputStream input = new FileInputStream("./Data/nodeDetails.DAT");
			ObjectInputStream oin = new ObjectInputStream(input))
		{
			ApUnitClass novi = (ApUnitClass) oin.readObject();
			offIcon = novi.getOffIcon();
			l2Icon = novi.getL2Icon();
			unknownIcon = novi.getUnknownIcon();
			l2gwIcon = novi.getL2gwIcon();
			relayIcon = novi.getRelayIcon();
			gatewayIcon = novi.getGwIcon();
			clientIcon = novi.getClientIcon();
			routerIcon = novi.getRouterIcon();
			bridgeIcon = novi.getBridgeIcon();
			dGwIcon = novi.getDGwIcon();
			dRelayIcon = novi.getDRelayIcon();
			dClientIcon = novi.getDClientIcon();
			mlrdIcon = novi.getMlrdIcon();
			slaveIcon = novi.getSlaveIcon();
			masterIcon = novi.getMasterIcon();
			wdsIcon = novi.getWdsIcon();
			repeaterIcon = novi.getRepeaterIcon();
			clientBridgeIcon = novi.getClientBrIcon();
			clientRouterIcon = novi.clientRouterIcon;
			wdsRouterIcon = novi.wdsRouterIcon;
			labelVisible = novi.getState();
			fontColor = novi.getFontColor();
		}
		catch( FileNotFoundException e)
		{
			fontColor = Color.black;
			offIcon = new ImageIcon("img/node_off.gif");
			l2Icon = new ImageIcon("img/l2_ok.gif");
			unknownIcon = new ImageIcon("img/l2_nok.gif");
			l2gwIcon = new ImageIcon("img/l2gw_ok.gif");
			relayIcon = new ImageIcon("img/relay_ok.gif");
			gatewayIcon = new ImageIcon("img/gateway_ok.gif");
			clientIcon = new ImageIcon("img/cr_ok.gif");
			routerIcon = new ImageIcon("img/aprouter.gif");
			bridgeIcon = new ImageIcon("img/apbridge.gif");
			dRelayIcon = new ImageIcon("img/drr_ok.gif");
			dGwIcon = new ImageIcon("img/drg_ok.gif");
			dClientIcon = new ImageIcon("img/drcr_ok.gif");
			mlrdIcon = new ImageIcon("img/mlrd.gif");
			slaveIcon = new ImageIcon("img/slave.gif");
			masterIcon = new ImageIcon("img/master.gif");
			wdsIcon = new ImageIcon("img/wds.gif");
			repeaterIcon = new ImageIcon("img/repeater.gif");
			clientBridgeIcon = new ImageIcon("img/clientbridge.gif");
			clientRouterIcon = new ImageIcon("img/clientrouter.gif");
			wdsRouterIcon = new ImageIcon("img/wdsrouter.gif");
			labelVisible = true;
		}
		catch( Exception ex)
		{
		}
	}

	/**
	 * Only the stored mode and the icon change; polling is left as it is.
	 */
	public void setOperatingMode(int oprMode)
	{
		operatingMode = oprMode;
		iconLabel.setIcon(iconForMode(operatingMode));
	}

	public SnmpTarget getTarget()
	{
		return snmpTarget;
	}

	public String getCommunity()
	{
		return community;
	}

	public String getPrivWD()
	{
		return privPassword;
	}

	public String getPassWD()
	{
		return authPassword;
	}

	public String getPrincipal()
	{
		return principal;
	}

	public int getVersion()
	{
		return snmpVersion;
	}

	public int getInterval()
	{
		return pollInterval;
	}

	/**
	 * Besides storing the text, walks one column on the device and uses the result to fill
	 * macAddress when none is known yet.
	 */
	public void setLastUpdate(String last)
	{
		lastUpdate = last;
		interfaceMacs.clear();
		// The walk returns a new vector that replaces the old one, so anyone holding the earlier
		// vector from getInterfaceMacs sees it emptied by the clear above.
		interfaceMacs = StatWatcher.snmpwalk(".1.3.6.1.2.1.2.2.1.6", snmpTarget);
		if( macAddress.equals("") && interfaceMacs.size() != 0)
		{
			String tmpMac = interfaceMacs.get(0).toString();
			// Takes the first non-empty entry. With the entries "", "" and "00 11 22 33 44 55",
			// the loop stops at the third; if every entry is empty, the result stays empty.
			for( int i = 0; (tmpMac.equals("")) && (i < interfaceMacs.size()); i++)
				tmpMac = (interfaceMacs.get(i).toString());
			// Spaces become colons, so "00 11 22 33 44 55" becomes "00:11:22:33:44:55".
			macAddress = tmpMac.replaceAll(" ", ":");
		}
	}

	public String getLastUpdate()
	{
		return lastUpdate;
	}

	/**
	 * Reapplies the current icon, font colour and label visibility to the two labels, so values
	 * set by loadNodeDetails show on screen.
	 */
	final void refreshDisplay()
	{
		iconLabel.setIcon(iconForMode(operatingMode));
		nameLabel.setForeground(fontColor);
		nameLabel.setVisible(labelVisible);
		repaint();
		revalidate();
	}

	/**
	 * Does nothing for meta (right-button) releases or when the map is locked. Otherwise the panel
	 * location is checked against the map size, falling back to the press location if out of
	 * bounds, and the release point, which is relative to the panel, is added to it.
	 */
	final void onMouseRelease(MouseEvent e)
	{
		if( e.isMetaDown() || mapContainer.getLocked())
		{
			return;
		}
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		Dimension containerSize = mapContainer.getMapPreferredSize();
		Point labelLocation = getLocation();
		Point currentLocation = e.getPoint();
		if( positionPending)
		{
			// x may go 20 pixels past the left edge but must stay 40 short of the right. On a map
			// 600 wide, a panel at x 570 is past 560 and snaps back, while x -10 is kept.
			if( ((labelLocation.x) > containerSize.width - 40) || ((labelLocation.x) < -20))
				labelLocation = savedLocation;
			if( (labelLocation.y) > containerSize.height || ((labelLocation.y) < 0))
				labelLocation = savedLocation;
			currentLocation.translate(labelLocation.x, labelLocation.y);
			// setMapPosition treats the point as an anchor and shifts the panel 50 pixels left
			// again.
			setMapPosition(currentLocation);
			positionPending = false;
		}
	}

	final void onMousePress(MouseEvent e)
	{
		if( mapContainer.getLocked())
		{
			return;
		}
		if( e.isMetaDown())
		{
			return;
		}
		// Remembers where the panel was before the drag, so a release off the map can restore it.
		savedLocation = getLocation();
	}

	final void resetHighlight()
	{
		nameLabel.setForeground(fontColor);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	final double getMapX()
	{
		return mapX;
	}

	final double getMapY()
	{
		return mapY;
	}

	/**
	 * Stores the anchor and places the panel 50 pixels left of it: the point (200, 80) puts the
	 * panel's corner at (150, 80). The int casts drop fractions.
	 */
	final void setMapPosition(double x, double y)
	{
		mapX = x;
		mapY = y;
		setLocation((int) mapX - 50, (int) mapY);
	}

	final void setMapPosition(Point p)
	{
		setMapPosition(p.getX(), p.getY());
	}

	final int getOperatingMode()
	{
		return operatingMode;
	}

	final String getTargetHost()
	{
		return targetHost;
	}

	final String getMacAddress()
	{
		return macAddress;
	}

	final Vector getInterfaceMacs()
	{
		return interfaceMacs;
	}

	final Vector getMacList()
	{
		return macList;
	}

	/**
	 * String.valueOf turns null into "null". The target and the table take the new credentials.
	 */
	public void setSNMPKey( int version, Object comm, Object user, Object authPass, Object privPass)
	{
		snmpVersion = version;
		community = String.valueOf( comm);
		principal = String.valueOf( user);
		authPassword = String.valueOf( authPass);
		privPassword = String.valueOf( privPass);
		// The shared target takes the new settings first, so the direct gets in iconForMode and
		// getClientTable use them.
		configureTarget();
		// Polling stops before reconfiguring, because version 3 replaces the table object, which
		// then takes the listener too. Units in mode 0 are left unpolled.
		snmpTable.stopPollingTable();
		snmpTable = configureTable( snmpTable, ".1.3.6.1.4.1.14125.1.2.30.3.");
		snmpTable.removeSnmpTableListener( tableListener);
		snmpTable.addSnmpTableListener( tableListener);
		if( operatingMode != 0)
		{
			snmpTable.setPollInterval( 60);
			snmpTable.startPollingTable();
		}
	}

	/**
	 * Maps a mode code to one of the icons; codes outside 0 to 18 get unknownIcon. Mode 5 is the
	 * only case that contacts the device: it changes the shared target's object ID and does a
	 * blocking get. It picks l2gwIcon when the reply contains the character 1 anywhere, and l2Icon
	 * otherwise or when there is no reply.
	 */
	private ImageIcon iconForMode(int mode)
	{
		if( mode == 0)
			return offIcon;
		if( mode == 4) // 4 = True master for DORADO
			return l2gwIcon;
		if( mode == 5) // 5 = L2 switch
		{
			snmpTarget.setObjectID( ".1.3.6.1.4.1.14125.2.2.11.2.0");
			String response = snmpTarget.snmpGet();
			if( response != null && response.indexOf("1") != -1)
				return l2gwIcon; // 1 = the DORADO technology is enabled
			else
				return l2Icon;
		}
		if( mode == 1) // 1 = Master
			return gatewayIcon;
		if( mode == 2) // 2 = Repeater
			return relayIcon;
		if( mode == 3) // 3 = Client
			return clientIcon;
		if( mode == 7) // 7 = Router Client
			return routerIcon;
		if( mode == 6) // 6 = Bridge	Client
			return bridgeIcon;
		if( mode == 8) // 8 = Central node	for DORADO
			return dGwIcon;
		if( mode == 9) // 9 = relay node for DORADO
			return dRelayIcon;
		if( mode == 10) // 10 = leaf node for DORADO
			return dClientIcon;
		if( mode == 11) // 11 = MLRD for MESH+ long distance
			return mlrdIcon;
		if( mode == 12) // 12 = Slave node for MESH+
			return slaveIcon;
		if( mode == 13) // 13 = Master node for MESH+
			return masterIcon;
		if( mode == 14) // 14 = WDS-AP
			return wdsIcon;
		if( mode == 15) // 15 = Repeater
			return repeaterIcon;
		if( mode == 16) // 16 = Client Bridge
			return clientBridgeIcon;
		if( mode == 17) // 17 = Client Router
			return clientRouterIcon;
		if( mode == 18) // 18 = WDS-Router
			return wdsRouterIcon;
		else
			return unknownIcon;
	}

	public String getLabelName()
	{
		return labelName;
	}

	/**
	 * @param labelName the text of the label
	 * 
	 */
	public void setLabelName( String labelName)
	{
		// The name is always stored but shown only while the display-name flag is on;
		// changeLabelStat shows it later.
		this.labelName = labelName;
		if( IS_AP_DISPLAY_NAME ) nameLabel.setText( labelName);
	}

	/**
	 * Switches the label between labelName and the host address and updates the text at once.
	 */
	public void changeLabelStat( boolean b)
	{
		IS_AP_DISPLAY_NAME = b;
		nameLabel.setText( IS_AP_DISPLAY_NAME? labelName : targetHost);
	}

	/**
	 * Appends the rows to Statistic/<node>.stat, one line each: the time in milliseconds, then the
	 * row's values, all separated by tabs. Rows of one call share the time. PerformanceAnalysis
	 * reads these files. The client table (mode 0) is the only kind DApUnit records.
	 */
	public void writingStatistic( int mode, Vector rowList)
	{
		long time = System.currentTimeMillis();
		// Append mode keeps earlier samples. If the file cannot be opened, nothing is written and
		// no error is reported.
		try( FileWriter out = new FileWriter( "./Statistic/" + targetHost + ".stat", true))
		{
			for( int i = 0; i < rowList.size(); i++)
			{
				out.write( String.valueOf( time));
				// Each element of rowList must itself be a Vector. For example, time 1000 and the
				// row [a, 5] give the line "1000\ta\t5".
				for( Object value : (Vector) rowList.get( i))
					out.write( "\t" + value);
				out.write( "\n");
			}
		}
		catch( IOException e)
		{
		}
	}

	/**
	 * DApUnitResetThread clears the client-table request with false, five seconds after
	 * getClientTable set it, so the table may be refreshed again.
	 */
	final void setStatus( boolean requested)
	{
		clientTableRequested = requested;
	}

	public Vector getClientTable( boolean enableDrag)
	{
		// 1 - check whether the node is online
		snmpTarget = getTarget();
		snmpTarget.setTargetHost( targetHost);
		// This get serves only as an online check.
		snmpTarget.setObjectID( ".1.3.6.1.4.1.14125.1.2.30.1.0");
		// Null comes back only when the get failed, the table has no rows, and the table's last
		// error code is 22. In every other case the held clientRows are returned.
		String response = snmpTarget.snmpGet();
		// If this is null, then return null
		if( response == null && snmpTable.getRowCount() == 0 && snmpTable.getErrorCode() == 22)
			return null;
		// 2 - start the update of the clients table
		if( enableDrag && !clientTableRequested)
		{
			// The flag blocks further refreshes until DApUnitResetThread clears it. The refresh is
			// not awaited, so this call returns the rows already held.
			clientTableRequested = true;
			new DApUnitResetThread( this).start();
			snmpTable.refreshTable();
		}
		return clientRows;
	}

	/** Method restartPolling starts the polling table for the AP.
	 *
	 */
	private void restartPolling()
	{
		try
		{
			// Stops any running poll before configureTable, which may replace the table object
			// under version 3.
			snmpTable.stopPollingTable();
			snmpTable = configureTable( snmpTable, ".1.3.6.1.4.1.14125.1.2.30.3.");
			// The MIB, the table OID and the host are set on whichever table configureTable
			// returned.
			snmpTable.loadMibs( "./mib/ENGENIUS-MESH-MIB.mib");
			snmpTable.setTableOIDWoStart( ".1.3.6.1.4.1.14125.1.2.30.3.");
			snmpTable.setTargetHost( targetHost);
			snmpTable.removeSnmpTableListener( tableListener);
			snmpTable.addSnmpTableListener( tableListener);
			snmpTable.setPollInterval( 60);
			snmpTable.startPollingTable();
		}
		catch( Exception e)
		{
		}
	}

	/**
	 * Under version 3, the given table's resources are released and a fresh table with the same
	 * OID and host is returned, so callers must use the returned object and re-attach listeners.
	 * For other versions the same table is updated in place. Community, principal, auth password
	 * and auth protocol are set for every version; the privacy settings and v3 tables only for
	 * version 3. A failure returns the table as far as it got.
	 */
	private SnmpTable configureTable( SnmpTable table, String oid)
	{
		try
		{
			if( snmpVersion == 3)
			{
				table.releaseResources();
				table = new SnmpTable();
				table.setTableOIDWoStart( oid);
				table.setTargetHost( targetHost);
			}
			table.setSnmpVersion( snmpVersion);
			table.setCommunity( community);
			table.setPrincipal( principal);
			table.setAuthPassword( authPassword);
			table.setAuthProtocol( 21);
			if( snmpVersion == 3)
			{
				table.setPrivPassword( privPassword);
				table.setSecurityModel( 3);
				table.manage_v3_tables();
			}
		}
		catch( Exception e)
		{
		}
		return table;
	}
}
