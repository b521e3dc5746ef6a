package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;

/**
 * The Layer-2 map. It listens on its port (L2TPServer) for the line each node pushes,
 * "GET /vlan_mac HTTP/1.0"; a node that answers SNMP from the address it pushed from is put on
 * the map under its key vlan_mac, and its client table is polled from then on (L2ApUnit).
 * Sibling of DMapContainer.
 */
public class L2MapContainer extends JInternalFrame implements InterfaceL2MapContainer {
	/** The port the nodes push to. Below 1024 it needs root. */
	private int port = 80;
	private L2TPServer l2tpServer;
	private Timer refreshTimer = new Timer(true);
	/** "key=key" per link, as MapPane.draw2 takes them; nothing on the Layer-2 path reports links. */
	private Vector<String> linkList = new Vector<String>();
	private Vector<String> blockedList = new Vector<String>();
	boolean portOpen = false;
	/** The label mode: true display names, false keys. */
	boolean statEnabled = false;
	private boolean locked = false;

	// L2PrintListener reads the map pane as printArea: the two are one object.
	MapPane mapPane = new MapPane();
	Component printArea = mapPane;
	JScrollPane mapScroll = new JScrollPane();
	ColoredTextPane infoPane = new ColoredTextPane();
	JCheckBoxMenuItem topologyCheck = new JCheckBoxMenuItem("Enable Popup Info", true);
	/** The icon of what a click on the port button does: open the port, or close it. */
	ImageIcon openIcon = new ImageIcon("./img/play.gif");
	ImageIcon closedIcon = new ImageIcon("./img/stop.gif");
	/** The port button of the status bar. */
	JButton statusLabel = new JButton(openIcon);
	InterfaceMain mainFrame;

	private JPanel mainPanel = new JPanel();
	private JPanel toolPanel = new JPanel();
	private JPanel statusPanel = new JPanel();
	private JPanel iconPanel = new JPanel();
	private JTextField statusField = new JTextField();
	private JToolBar toolBar = new JToolBar();
	private ImageIcon lockIcon = new ImageIcon("./img/lock.gif");
	private ImageIcon unlockIcon = new ImageIcon("./img/unlock.gif");
	private JButton importButton = new JButton(new ImageIcon("./img/import.gif"));
	private JButton saveButton = new JButton(new ImageIcon("./img/save.gif"));
	private JButton runButton = new JButton(openIcon);
	private JButton refreshButton = new JButton(new ImageIcon("./img/refreshtable.gif"));
	private JButton zoomInButton = new JButton(new ImageIcon("./img/zoomin.gif"));
	private JButton zoomOutButton = new JButton(new ImageIcon("./img/zoomout.gif"));
	private JButton zoomFitButton = new JButton(new ImageIcon("./img/zoomfit.gif"));
	private JButton lockButton = new JButton(lockIcon);
	private JButton blockedButton = new JButton(new ImageIcon("./img/blocked.gif"));

	private JMenuBar menuBar = new JMenuBar();
	private JMenu fileMenu = new JMenu("File");
	private JMenu settingsMenu = new JMenu("Settings");
	private JMenu mapMenu = new JMenu("Map");
	private JMenu apLabelMenu = new JMenu("AP Label");
	private JMenuItem importBackgroundItem = new JMenuItem("Import Background");
	private JMenuItem saveMapItem = new JMenuItem("Save Map");
	private JMenuItem printMapItem = new JMenuItem("Print Map");
	private JMenuItem closeItem = new JMenuItem("Close");
	private JMenuItem portItem = new JMenuItem("Port Number");
	private JMenuItem portToggleItem = new JMenuItem("Open Port");
	private JMenuItem blockListItem = new JMenuItem("Block List");
	private JMenuItem transparencyItem = new JMenuItem("Background Transparency");
	private JMenuItem listenItem = new JMenuItem("Start Listening");
	private JMenuItem refreshItem = new JMenuItem("Refresh");
	private JMenuItem zoomInItem = new JMenuItem("Zoom In");
	private JMenuItem zoomOutItem = new JMenuItem("Zoom Out");
	private JMenuItem zoomFitItem = new JMenuItem("Zoom Fit");
	private JMenuItem lockApItem = new JMenuItem("Lock AP");
	private JRadioButtonMenuItem keyLabelItem = new JRadioButtonMenuItem("MAC Address", true);
	private JRadioButtonMenuItem nameLabelItem = new JRadioButtonMenuItem("Name");
	private ButtonGroup labelGroup = new ButtonGroup();
	private PopupMenu popupMenu = new PopupMenu();
	private ProfileLog profileLog = new ProfileLog();

	public L2MapContainer(String name, InterfaceMain mainFrame) {
		super(name, false, true);
		this.mainFrame = mainFrame;
		try {
			setName(name);
			jbInit();
			pack();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		refreshTimer.schedule(new L2MapRefreshTask(this), 60000L, 60000L);
	}

	private void jbInit() throws Exception {
		infoPane.setName("InfoBox");
		infoPane.setFont(new Font("Dialog", Font.PLAIN, 10));
		infoPane.setEditable(false);
		infoPane.setVisible(false);
		mapPane.add(infoPane);
		mapPane.addMouseListener(new L2HighlightResetListener(this));

		labelGroup.add(keyLabelItem);
		labelGroup.add(nameLabelItem);
		keyLabelItem.addActionListener(new L2KeyLabelListener(this));
		nameLabelItem.addActionListener(new L2NameLabelListener(this));
		mainPanel.setLayout(new BorderLayout());
		setJMenuBar(menuBar);
		setPreferredSize(new Dimension(97, 103));
		setMinimumSize(new Dimension(10, 10));
		addInternalFrameListener(new L2MapFrameListener(this));
		setFrameIcon(new ImageIcon(VersionClass.IMAGE_PATH1));
		mapScroll.getViewport().setBackground(Color.white);

		importButton.addActionListener(new L2ImportListener(this));
		importBackgroundItem.addActionListener(new L2ImportListener(this));
		saveButton.addActionListener(new L2MapSaveListener(this));
		saveMapItem.addActionListener(new L2MapSaveListener(this));
		printMapItem.addActionListener(new L2PrintListener(this));
		closeItem.addActionListener(new L2CloseListener(this));
		runButton.addActionListener(new L2RunButtonListener(this));
		listenItem.addActionListener(new L2RunItemListener(this));
		statusLabel.addActionListener(new L2PortToggleButtonListener(this));
		portToggleItem.addActionListener(new L2PortToggleItemListener(this));
		portItem.addActionListener(new L2PortListener(this));
		refreshButton.addActionListener(new L2RefreshButtonListener(this));
		refreshItem.addActionListener(new L2RefreshItemListener(this));
		// F5 refreshes too.
		mapScroll.registerKeyboardAction(new L2RefreshKeyListener(this),
				KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), JComponent.WHEN_IN_FOCUSED_WINDOW);
		zoomInButton.addActionListener(new L2ZoomInListener(this));
		zoomInItem.addActionListener(new L2ZoomInListener(this));
		zoomOutButton.addActionListener(new L2ZoomOutListener(this));
		zoomOutItem.addActionListener(new L2ZoomOutListener(this));
		zoomFitButton.addActionListener(new L2ZoomFitListener(this));
		zoomFitItem.addActionListener(new L2ZoomFitListener(this));
		lockButton.addActionListener(new L2LockListener(this));
		lockApItem.addActionListener(new L2LockListener(this));
		blockedButton.addActionListener(new L2BlockListListener(this));
		blockListItem.addActionListener(new L2BlockListListener(this));
		transparencyItem.addActionListener(new L2TransparencyListener(this));

		statusField.setBackground(Color.white);
		statusField.setForeground(Color.blue);
		statusField.setBorder(BorderFactory.createLoweredBevelBorder());
		statusField.setEditable(false);
		statusField.setText(" Ready..");
		JLabel statusTitle = new JLabel(" Status: ");
		statusTitle.setFont(new Font("SansSerif", Font.PLAIN, 11));
		statusLabel.setBorder(BorderFactory.createRaisedBevelBorder());
		statusLabel.setMargin(new Insets(0, 0, 0, 0));
		iconPanel.setLayout(new GridLayout());
		toolPanel.setLayout(new BorderLayout());
		toolPanel.setMinimumSize(new Dimension(50, 24));
		getContentPane().add(mainPanel);

		popupMenu.addActionListener(new L2PopupMenuListener(this));
		popupMenu.add(new MenuItem("Show Properties"));
		popupMenu.add(new MenuItem("Web-Based Config"));
		popupMenu.add(new MenuItem("Live Stat"));
		popupMenu.addSeparator();
		popupMenu.add(new MenuItem("Change v2c Community"));
		popupMenu.add(new MenuItem("Change v3 Passwords"));
		popupMenu.add(new MenuItem("Change Display Name"));
		popupMenu.addSeparator();
		popupMenu.add(new MenuItem("Delete from Map"));
		//.............set panels .........
		mainPanel.add(mapScroll, BorderLayout.CENTER);
		mainPanel.add(toolPanel, BorderLayout.NORTH);
		mainPanel.add(statusPanel, BorderLayout.SOUTH);
		statusPanel.setLayout(new BorderLayout());
		statusPanel.add(statusTitle, BorderLayout.WEST);
		statusPanel.add(statusField, BorderLayout.CENTER);
		statusPanel.add(iconPanel, BorderLayout.EAST);
		iconPanel.add(statusLabel, null);
		toolPanel.add(toolBar, BorderLayout.WEST);

		//.............tips and tools .........
		addTool(importButton, "Import Background Image");
		addTool(saveButton, "Save Map");
		toolBar.addSeparator();
		addTool(runButton, "Start Listening");
		addTool(refreshButton, "Refresh");
		toolBar.addSeparator();
		addTool(zoomInButton, "Zoom In");
		addTool(zoomOutButton, "Zoom Out");
		addTool(zoomFitButton, "Zoom Fit");
		addTool(lockButton, "Lock AP");
		toolBar.addSeparator();
		addTool(blockedButton, "Show Blocked-List");
		statusLabel.setToolTipText("Open Port");
		mapScroll.getViewport().add(mapPane);

		//.............set menubar .........
		menuBar.add(fileMenu);
		menuBar.add(settingsMenu);
		menuBar.add(mapMenu);
		fileMenu.add(importBackgroundItem);
		fileMenu.add(saveMapItem);
		fileMenu.addSeparator();
		fileMenu.add(printMapItem);
		fileMenu.addSeparator();
		fileMenu.add(closeItem);
		settingsMenu.add(topologyCheck);
		settingsMenu.add(portItem);
		settingsMenu.add(portToggleItem);
		settingsMenu.addSeparator();
		settingsMenu.add(blockListItem);
		settingsMenu.addSeparator();
		settingsMenu.add(transparencyItem);
		mapMenu.add(listenItem);
		mapMenu.add(refreshItem);
		mapMenu.addSeparator();
		mapMenu.add(zoomInItem);
		mapMenu.add(zoomOutItem);
		mapMenu.add(zoomFitItem);
		mapMenu.addSeparator();
		mapMenu.add(lockApItem);
		mapMenu.add(apLabelMenu);
		apLabelMenu.add(keyLabelItem);
		apLabelMenu.add(nameLabelItem);
		mapPane.mapresize();
		mapScroll.revalidate();
	}

	private void addTool(JButton button, String tip) {
		button.setBorderPainted(false);
		button.setMargin(new Insets(0, 0, 0, 0));
		button.setToolTipText(tip);
		toolBar.add(button, null);
	}

	/* ---------------------------------------------------------------- listening */

	/**
	 * Opens the port: L2TPServer puts each node that pushes and answers SNMP on the map, and
	 * calls setReturn when the port cannot be bound.
	 */
	final void startRun() {
		showPortState(true);
		l2tpServer = new L2TPServer(this, port);
		l2tpServer.start();
	}

	public void StopAction() {
		if (l2tpServer != null)
			l2tpServer.interrupt();
		showPortState(false);
		setStatusMsg("Port closed.", 1);
	}

	final void toggleRun() {
		if (portOpen)
			StopAction();
		else
			startRun();
	}

	/**
	 * The port could not be bound: the controls offer to open it again.
	 */
	public void setReturn() {
		showPortState(false);
	}

	/**
	 * The controls offer what can be done next: close an open port, open a closed one.
	 */
	private void showPortState(boolean open) {
		portOpen = open;
		String next = open ? "Close Port" : "Open Port";
		statusLabel.setIcon(open ? closedIcon : openIcon);
		statusLabel.setToolTipText(next);
		portToggleItem.setText(next);
		runButton.setIcon(open ? closedIcon : openIcon);
		runButton.setToolTipText(open ? "Stop Listening" : "Start Listening");
		listenItem.setText(runButton.getToolTipText());
	}

	public void setPort(int port) {
		this.port = port;
	}

	final void promptPort() {
		CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "Port Number", 3, this);
		cp.setPortText(String.valueOf(port));
		centerWindow(cp);
	}

	/* ---------------------------------------------------------------- nodes */

	/**
	 * A node pushed its line (or a loaded map holds it): a new one goes on the map, one on it
	 * takes the address and time of the push. 0,0 places a new node in the next free place of
	 * rows of six.
	 *
	 * @param vlan_mac the node's key; a request path "/vlan_mac" is taken without its "/"
	 * @param pushTime the time of the push
	 */
	public void addNode(String vlan_mac, double xpos, double ypos, String ip, String pushTime) {
		String key = vlan_mac.substring(vlan_mac.lastIndexOf('/') + 1);
		if (blockedList.contains(key))
			return;
		L2ApUnit node = getL2ApUnit(key);
		if (node == null) {
			if (xpos == 0 && ypos == 0) {
				int n = mapPane.getComponentCount() - 1;
				xpos = 92 + 150 * (n % 6);
				ypos = 10 + 60 * (n / 6);
			}
			node = new L2ApUnit(xpos, ypos, key, ip, this);
			node.addMouseListener(new L2MapContainerMouseHandler(this));
			node.changeLabelStat(statEnabled);
			mapPane.add(node);
			mainFrame.setStatusMsg(getName(), "New Node Found: " + key, 0);
			mapPane.revalidate();
		}
		else
			node.setIpAddress(ip);
		node.setLastUpdate(pushTime);
		setStatus(key + " found...");
		draw();
	}

	/**
	 * Puts the nodes of a loaded map on it: [0] IP, [1] key, [2]-[5] SNMP keys, [6] SNMP version,
	 * [7]/[8] relative place, [10] label.
	 */
	public void addNodes(Object info[][]) {
		double ratio_x = mapPane.getMapSize().getWidth() / 200D;
		double ratio_y = mapPane.getMapSize().getHeight() / 100D;
		for (int i = 0; i < info[0].length; i++) {
			String key = info[1][i].toString();
			addNode(key, Double.parseDouble(info[7][i].toString()) * ratio_x,
					Double.parseDouble(info[8][i].toString()) * ratio_y, info[0][i].toString(), "-");
			L2ApUnit node = getL2ApUnit(key);
			if (node == null)
				continue;
			node.setSNMPKey(Integer.parseInt(info[6][i].toString()), info[2][i], info[3][i], info[4][i], info[5][i]);
			node.setLabelName(info[10][i].toString());
		}
		mapPane.repaint();
	}

	public L2ApUnit getL2ApUnit(String key) {
		return mapPane.getComponent_L2(key);
	}

	/**
	 * @return "key@ip" of every node on the map that is not blocked
	 */
	public Object[] getActiveNodeList() {
		Vector<String> v = new Vector<String>();
		for (int i = 1; i < mapPane.getComponentCount(); i++) {
			L2ApUnit node = (L2ApUnit) mapPane.getComponent(i);
			if (!blockedList.contains(node.getName()))
				v.add(node.getName() + "@" + node.getIpAddress());
		}
		return v.toArray();
	}

	private void removeNode(L2ApUnit node) {
		node.stopPolling();
		mapPane.remove(node);
	}

	/**
	 * Blocked nodes leave the map, and their pushes are ignored.
	 */
	public void setList(Vector<String> list) {
		blockedList = list;
		for (int i = 0; i < blockedList.size(); i++) {
			L2ApUnit node = getL2ApUnit(blockedList.get(i));
			if (node != null) {
				removeNode(node);
				mainFrame.setStatusMsg(getName(), node.getName() + " is blocked!", 1);
			}
		}
		draw();
		revalidate();
		if (blockedList.size() > 0)
			mainFrame.setStatusMsg("Event Log", getName() + ": " + blockedList.size() + " nodes blocked!", 1);
	}

	/**
	 * The block-list button and menu item (L2BlockListListener).
	 */
	final void showBlockList() {
		BlockList bl = new BlockList(mainFrame.getthis(), "Block List", true);
		bl.setSize(new Dimension(400, 250));
		Vector<String> list = new Vector<String>();
		for (int i = 1; i < mapPane.getComponentCount(); i++)
			list.add(mapPane.getComponent(i).getName());
		bl.refreshLists(list, blockedList);
		bl.l2MapContainer = this;
		centerWindow(bl);
	}

	/**
	 * Right click opens the node's popup; a double click shows its properties.
	 */
	final void handleMouseClick(MouseEvent e) {
		infoPane.setVisible(false);
		L2ApUnit node = (L2ApUnit) e.getComponent();
		if (e.isMetaDown()) {
			add(popupMenu);
			popupMenu.setName(node.getName());
			popupMenu.show(node, e.getX(), e.getY());
		}
		else if (e.getClickCount() == 2)
			showProperties(node);
	}

	/**
	 * The node details read from its IP, and the signal chart of its radio interfaces.
	 */
	private void showProperties(L2ApUnit node) {
		mainFrame.downloadDetails(node.getIpAddress(), node.getCommunity(), node.getPrincipal(),
				node.getPassWD(), node.getPrivWD(), node.getVersion(), node.getSignalTable());
	}

	/**
	 * The items of the node popup, which carries the node's key as its name.
	 */
	final void handleAction(ActionEvent e) {
		String key = ((PopupMenu) e.getSource()).getName();
		String cmd = e.getActionCommand();
		L2ApUnit node = getL2ApUnit(key);
		if (node == null)
			return;
		if (cmd.equals("Show Properties"))
			showProperties(node);
		else if (cmd.equals("Web-Based Config")) {
			try {
				new BrowserTool().showURL(new URL("http://" + node.getIpAddress()));
			} catch (IOException ex) {
				JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
			}
		}
		else if (cmd.equals("Live Stat"))
			centerWindow(new StatWatcher(mainFrame.getthis(), node.getTarget()));
		else if (cmd.equals("Change v2c Community")) {
			CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP SNMP Community", 2, this);
			cp.setApCommunityPrompt(key);
			centerWindow(cp);
		}
		else if (cmd.equals("Change v3 Passwords")) {
			PasswordsPrompt pp = new PasswordsPrompt(mainFrame.getthis(), "AP SNMP Passwords", 1, this);
			pp.setApAddress(key);
			centerWindow(pp);
		}
		else if (cmd.equals("Change Display Name")) {
			CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP Display Name", 4, this);
			cp.setApDisplayNamePrompt(key);
			centerWindow(cp);
		}
		else if (cmd.equals("Delete from Map")
				&& JOptionPane.showConfirmDialog(this, "Are you sure you want to remove this AP\n from the map?",
						"Remove?", JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
			removeNode(node);
			setStatus(key + " removed from map");
			mainFrame.setStatusMsg("Event Log", getName() + ": 1 node removed", 1);
			mainFrame.setStatusMsg(getName(), key + " removed from map", 1);
			draw();
			revalidate();
		}
	}

	public void setAPV2Community(String key, String community) {
		getL2ApUnit(key).setSNMPKey(1, community, "-", "-", "-");
	}

	/**
	 * PasswordsPrompt passes the node's key, then user, auth and priv password.
	 */
	public void setAPV3Passwords(String key, String user, String auth, String priv) {
		getL2ApUnit(key).setSNMPKey(3, "-", user, auth, priv);
	}

	/**
	 * CommunityPrompt passes the node's key, then the name.
	 */
	public void setDisplayName(String key, String name) {
		getL2ApUnit(key).setLabelName(name);
	}

	/* ---------------------------------------------------------------- view */

	public void draw() {
		mapPane.draw2(linkList, true);
		mapPane.repaint();
	}

	/**
	 * Draws the map anew (the Refresh button and menu item, F5, and every minute).
	 */
	final void refreshMap() {
		mapPane.revalidate();
		draw();
	}

	/**
	 * Reads the link and node styles again and shows them (after Customize Map).
	 */
	public void refreshMapAndLink() {
		mapPane.loadLinkDetails();
		for (int i = 1; i < mapPane.getComponentCount(); i++) {
			((L2ApUnit) mapPane.getComponent(i)).loadNodeDetails();
			((L2ApUnit) mapPane.getComponent(i)).refreshDisplay();
		}
		mapPane.revalidate();
		mapPane.repaint();
	}

	/**
	 * Zooms the map and its nodes by factor percent; the map does not shrink below the window.
	 * The flag is not used: the view keeps its scroll place.
	 */
	final boolean zoomTo(double factor, boolean flag) {
		double scaleFactor = factor / 100D;
		if (!mapPane.mapzoom(scaleFactor, mapScroll.getSize()))
			return false;
		mapPane.mapresize();
		replot(scaleFactor);
		mapScroll.revalidate();
		mapPane.repaint();
		return true;
	}

	final void setZoom(double factor, boolean flag) {
		zoomTo(factor, flag);
	}

	/**
	 * Zooms so that all nodes fill the window, then scrolls to the top left one. With no node the
	 * whole map fills the window.
	 */
	final void zoomFitAction() {
		int count = mapPane.getComponentCount();
		Dimension size = mapScroll.getSize();
		if (count == 1) {
			zoomTo(Math.min(size.getWidth() / mapPane.mapWidth, size.getHeight() / mapPane.mapHeight) * 100D, false);
			return;
		}
		int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE, top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
		for (int i = 1; i < count; i++) {
			left = Math.min(left, mapPane.getComponent(i).getX());
			right = Math.max(right, mapPane.getComponent(i).getX());
			top = Math.min(top, mapPane.getComponent(i).getY());
			bottom = Math.max(bottom, mapPane.getComponent(i).getY());
		}
		double factor = Math.min(size.getWidth() / (right - left + 140D), size.getHeight() / (bottom - top + 100D));
		zoomTo(factor * 100D, true);
		mapScroll.validate();
		mapScroll.getHorizontalScrollBar().setValue((int) (left * factor) - 30);
		mapScroll.getVerticalScrollBar().setValue((int) (top * factor) - 20);
	}

	private void replot(double ratio) {
		for (int i = 1; i < mapPane.getComponentCount(); i++) {
			L2ApUnit node = (L2ApUnit) mapPane.getComponent(i);
			node.setMapPosition(node.getMapX() * ratio, node.getMapY() * ratio);
		}
		draw();
	}

	public void setTransparency(float value) {
		mapPane.setTranparency(value);
		mapPane.repaint();
	}

	/**
	 * The image must be 200 to 1500 pixels each way.
	 */
	final void importBackground() {
		JFileChooser fc = new JFileChooser("img/");
		fc.setAcceptAllFileFilterUsed(false);
		fc.addChoosableFileFilter(new FileExtFilter(0));
		fc.setDialogTitle("Import Background Image");
		if (fc.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
			return;
		double ratio = mapPane.mapWidth / mapPane.imageWidth;
		int value = mapPane.setImagePath(fc.getSelectedFile().getAbsolutePath());
		if (value == 1)
			JOptionPane.showMessageDialog(this, "The map image imported must not larger than 1500 x 1500 pixel");
		else if (value == 2)
			JOptionPane.showMessageDialog(this, "The map image imported must not smaller than 200 x 200 pixel");
		else {
			mapPane.resetTransparency();
			if (mapPane.mapzoom(ratio, mapScroll.getSize()))
				mapPane.mapresize();
		}
		repaint();
	}

	final void toggleLock() {
		locked = !locked;
		lockApItem.setText(locked ? "Unlock AP" : "Lock AP");
		lockButton.setIcon(locked ? unlockIcon : lockIcon);
		lockButton.setToolTipText(locked ? "Unlock AP" : "Lock AP");
	}

	public boolean getLocked() {
		return locked;
	}

	public Dimension getMapPreferredSize() {
		return mapPane.getPreferredSize();
	}

	/**
	 * Shows a window in the middle of the screen, as the D-map does.
	 */
	static void centerWindow(Window w) {
		DMapContainer.centerWindow(w);
	}

	/* ---------------------------------------------------------------- file and status */

	/**
	 * One line per node: key$$ip$$community$$user$$auth$$priv (the four scrambled)$$version$$x$$y$$label,
	 * x and y relative to the map size (units of width/200 and height/100).
	 */
	final StringBuffer buildSaveText() {
		double unit_x = mapPane.getMapSize().getWidth() / 200D;
		double unit_y = mapPane.getMapSize().getHeight() / 100D;
		StringBuffer text = new StringBuffer("");
		for (int i = 1; i < mapPane.getComponentCount(); i++) {
			L2ApUnit node = (L2ApUnit) mapPane.getComponent(i);
			text.append(node.getName() + "$$" + node.getIpAddress() + "$$" +
					profileLog.scrambleKey(node.getCommunity(), true) + "$$" +
					profileLog.scrambleKey(node.getPrincipal(), true) + "$$" +
					profileLog.scrambleKey(node.getPassWD(), true) + "$$" +
					profileLog.scrambleKey(node.getPrivWD(), true) + "$$" +
					node.getVersion() + "$$" + (node.getMapX() / unit_x) + "$$" +
					(node.getMapY() / unit_y) + "$$" + node.getLabelName() + "\n");
		}
		return text;
	}

	/**
	 * Asks where to save the map (in ./Map/) and saves it there; another file name renames the
	 * map.
	 *
	 * @return whether the map was written
	 */
	final boolean saveMap() {
		JFileChooser fc = new JFileChooser("Map/");
		fc.setAcceptAllFileFilterUsed(false);
		fc.addChoosableFileFilter(new FileExtFilter(3));
		fc.setSelectedFile(new File(getName().substring(4)));
		if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
			return false;
		File file = fc.getSelectedFile();
		if ((file.exists() || new File(file.getPath() + ".l2map").exists())
				&& JOptionPane.showConfirmDialog(this, "The map of \"" + file.getName() + "\" is existing."
						+ "\nAre you sure you want to overwrite it?", "Map Profile Exist",
						JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION)
			return false;
		return saveMap(file);
	}

	/**
	 * Saves the map as file.l2map; the map takes the file's name. If the file cannot be written,
	 * the map keeps its name and an error is shown.
	 *
	 * @return whether the map was written
	 */
	final boolean saveMap(File file) {
		String oldName = getName();
		String mapName = file.getName();
		if (mapName.endsWith(".l2map"))
			mapName = mapName.substring(0, mapName.length() - 6);
		setName("[L2]" + mapName);
		setTitle(getName());
		if (ProfileLog.saveL2Map(mapName, mapPane.getImagePath(), port, buildSaveText(), blockedList,
				new File(file.getParentFile(), mapName).getPath()))
			return true;
		setName(oldName);
		setTitle(oldName);
		JOptionPane.showMessageDialog(this, "The map of \"" + mapName + "\" could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
		return false;
	}

	final void closeMap() {
		mainFrame.resetStatusTab(getName());
		mainFrame.setStatusMsg("Event Log", "L2-Map Removed: '" + getName() + "'", 2);
		if (l2tpServer != null)
			l2tpServer.interrupt();
		refreshTimer.cancel();
		for (int i = 1; i < mapPane.getComponentCount(); i++)
			((L2ApUnit) mapPane.getComponent(i)).stopPolling();
		mainFrame.removeMe(this);
	}

	public void setStatus(String statusMsg) {
		statusField.setText(statusMsg);
	}

	public void setStatusMsg(String msg, int type) {
		mainFrame.setStatusMsg(getName(), msg, type);
		if (type != -1)
			mainFrame.setStatusMsg("Event Log", getName() + ": " + msg, type);
	}

	/**
	 * Nothing calls it: the message goes to the status field.
	 */
	public void printDown(String msg) {
		setStatus(msg);
	}

	public String getMCName() {
		return getName();
	}

	public void setPAFilter(boolean ap, boolean cl, boolean rp, boolean wds, Vector<String> vector) {
	}
}
