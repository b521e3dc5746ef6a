/*
 * A closable internal frame that shows one Layer-3 map; its map pane holds the info box as
 * component 0 and the ApUnit nodes after it, so every node loop starts at index 1. Buttons, menu
 * items, the node popup and mouse listeners are small listener objects that call back into this
 * class. startScan hands this frame to a new DownloadTopology, and the public methods addNode,
 * setLinkList, setOldNodelist and setReturn take in a scan's nodes, links and vanished nodes,
 * filling the state that draw and showNeighbourInfo read. saveMap and saveMapAs write nodes, block
 * list and scan settings through ProfileLog; closeMap stops the scan, animator and timer before
 * the frame is removed.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Window;
import java.awt.event.ActionEvent;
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
import javax.swing.JComboBox;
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
import javax.swing.SwingUtilities;

/**
 * The Layer-3 mesh map. Its scan (DownloadTopology) reads the topology table of one seed node,
 * the Scan-IP, and then of every node found, puts the nodes on the map, draws the links between
 * them solid or weak, and marks down the nodes that vanish. Sibling of DMapContainer.
 */
public class MapContainer extends JInternalFrame implements InterfaceMapContainer {
  /**
   * The seed address a scan starts from; setIP replaces it and openMap sets it just before
   * scanning.
   */
  private String scanIp = "0.0.0.0";
  /**
   * The scan credentials below are used when version is 1 (this community) or 3 (the three v3
   * values); all five are saved with the map.
   */
  private String initCommunity = VersionClass.DEFAULT_RO_COMMUNITY;
  private String userName = "snmpv3rouser";
  private String authPassword = "snmpv3password";
  private String privPassword = "snmpv3passphrase";
  /**
   * Only the values 1 and 3 are set here: setInitCommunity sets 1 and setInitPasswords sets 3, so
   * whichever was called last decides how startScan authenticates.
   */
  private int version = 1;
  /**
   * Nodes counted as new or back up during the current scan; startScan resets it, addNode raises
   * it and setReturn logs it when above zero.
   */
  private int foundCount = 0;
  /**
   * Each link is a String array read as [0] one end IP, [1] other end IP, [2] type and [3] style;
   * setLinkList swaps in the caller's vector itself, and removeNode edits that same object.
   */
  private Vector<String[]> linkList = new Vector<String[]>();
  /**
   * The IPs setReturn checks for nodes to mark down at the end of a pass.
   */
  private Vector<String> oldNodeList = new Vector<String>();
  /**
   * Stays null until the first startScan, which is why closeMap and setList check it before use.
   */
  private DownloadTopology downloadTopology;
  /**
   * A daemon timer, so it never keeps the program alive; closeMap cancels it, and a cancelled
   * Timer cannot take new tasks.
   */
  private Timer refreshTimer = new Timer(true);

  /**
   * The overwrite question in saveMap is asked only while this is true; a confirmed save or any
   * saveMapAs clears it.
   */
  private boolean firstSave = true;
  /**
   * Guards startScan against a second scan and makes stopScan and StopAction do nothing when idle.
   */
  boolean scanning = false;
  /**
   * Passed to changeLabelStat for each node added, so new nodes match the label mode already
   * chosen.
   */
  boolean labelStat = false;
  private boolean locked = false;

  /**
   * Added to the map pane before any node, so it stays component 0 and the node loops start at 1.
   */
  ColoredTextPane routeBox = new ColoredTextPane();

  /**
   * Blocked IPs; addNode and addNodes skip an IP listed either plainly or with a leading "*".
   */
  private Vector<String> blockedList = new Vector<String>();
  private JPanel mainPanel = new JPanel();
  private JPanel toolPanel = new JPanel();
  MapPane mapPane = new MapPane();
  JScrollPane mapScroll = new JScrollPane();
  private JPanel statusPanel = new JPanel();
  private JLabel statusLabel = new JLabel();
  private JTextField statusField = new JTextField();
  private JPanel iconPanel = new JPanel();
  private JLabel loadingLabel;
  private JToolBar toolBar = new JToolBar();
  JComboBox<String> addressCombo = new JComboBox<String>();

  /**
   * Image paths here are relative, so they resolve against the working directory.
   */
  private ImageIcon lockIcon = new ImageIcon("./img/lock.gif");
  private ImageIcon unlockIcon = new ImageIcon("./img/unlock.gif");

  private JButton importButton = new JButton(new ImageIcon("./img/import.gif"));
  private JButton saveButton = new JButton(new ImageIcon("./img/save.gif"));
  private JButton zoomInButton = new JButton(new ImageIcon("./img/zoomin.gif"));
  private JButton zoomOutButton = new JButton(new ImageIcon("./img/zoomout.gif"));
  private JButton zoomFitButton = new JButton(new ImageIcon("./img/zoomfit.gif"));
  private JButton startButton = new JButton(new ImageIcon("./img/play.gif"));
  private JButton stopButton = new JButton(new ImageIcon("./img/stop.gif"));
  private JButton blockedButton = new JButton(new ImageIcon("./img/blocked.gif"));
  /**
   * Starts with lockIcon while locked is false; toggleLock swaps the icon, tooltip and menu text
   * together.
   */
  private JButton lockButton = new JButton(lockIcon);

  private JMenuBar menuBar = new JMenuBar();
  private JMenu fileMenu = new JMenu("File");
  private JMenu settingsMenu = new JMenu("Settings");
  private JMenu mapMenu = new JMenu("Map");
  private JMenu apLabelMenu = new JMenu("AP Label");
  private JMenuItem importBackgroundItem = new JMenuItem("Import Background");
  private JMenuItem saveMapItem = new JMenuItem("Save Map");
  private JMenuItem saveMapAsItem = new JMenuItem("Save Map as ..");
  private JMenuItem printMapItem = new JMenuItem("Print Map");
  private JMenuItem closeItem = new JMenuItem("Close");
  private JCheckBoxMenuItem popupInfoItem = new JCheckBoxMenuItem("Enable Popup Info", true);
  private JMenuItem scanIpItem = new JMenuItem("Scan-IP");
  private JMenuItem scanCommunityItem = new JMenuItem("Scan-IP Community");
  private JMenuItem scanPasswordsItem = new JMenuItem("Scan-IP V3 Passwords");
  private JMenuItem blockListItem = new JMenuItem("Block List");
  private JMenuItem transparencyItem = new JMenuItem("Background Transparency");
  private JMenuItem startScanItem = new JMenuItem("Start Scan");
  private JMenuItem stopScanItem = new JMenuItem("Stop Scan");
  private JMenuItem zoomInItem = new JMenuItem("Zoom In");
  private JMenuItem zoomOutItem = new JMenuItem("Zoom Out");
  private JMenuItem zoomFitItem = new JMenuItem("Zoom Fit");
  private JMenuItem lockApItem = new JMenuItem("Lock AP");
  private JRadioButtonMenuItem ipLabelItem = new JRadioButtonMenuItem("IP Address", true);
  private JRadioButtonMenuItem nameLabelItem = new JRadioButtonMenuItem("Name");
  private ButtonGroup labelGroup = new ButtonGroup();
  /**
   * An AWT popup whose item labels double as action commands, which handlePopupAction compares;
   * the first three items must stay the ones that need a live node.
   */
  private PopupMenu popupMenu = new PopupMenu();
  /**
   * Scrambles the SNMP keys in buildSaveText and writes the map profile.
   */
  private ProfileLog profileLog = new ProfileLog();
  InterfaceMain mainFrame;
  /**
   * Replaced by a fresh animator bound to the same label on each startScan.
   */
  private LoadingAnimationThread loadingAnimator = new LoadingAnimationThread();

  public MapContainer(String name, InterfaceMain mainFrame) {
    // Title from the name, not resizable, closable.
    super(name, false, true);
    this.mainFrame = mainFrame;

    // If jbInit throws, the trace is printed and the frame is still built, possibly only partly
    // set up.
    try {
      setName(name);
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
    // Every minute the node and link styles are read again from the Data files.
    refreshTimer.schedule(new MapRefreshTimerTask(this), 60000L, 60000L);
  }

  /**
   * Order matters: routeBox goes into the map pane first to keep index 0, and the radio items join
   * labelGroup so only one label mode is selected at a time.
   */
  private void jbInit() throws Exception {
    loadingLabel = new JLabel(new ImageIcon("./img/load1.gif"));
    routeBox.setName("RouteBox");
    routeBox.setFont(new Font("Dialog", Font.PLAIN, 10));
    routeBox.setEditable(false);
    routeBox.setVisible(false);
    mapPane.add(routeBox);
    mapPane.addMouseListener(new MapHighlightResetListener(this));

    labelGroup.add(ipLabelItem);
    labelGroup.add(nameLabelItem);
    ipLabelItem.addActionListener(new MapIpLabelListener(this));
    nameLabelItem.addActionListener(new MapNameLabelListener(this));
    loadingAnimator.attachLabel(loadingLabel);
    mainPanel.setLayout(new BorderLayout());
    setJMenuBar(menuBar);
    // The small preferred size is what pack uses; the main window presumably sizes the frame
    // afterwards.
    setPreferredSize(new Dimension(97, 103));
    setMinimumSize(new Dimension(10, 10));
    addInternalFrameListener(new MapFrameListener(this));
    setFrameIcon(new ImageIcon(VersionClass.IMAGE_PATH1));
    mapScroll.getViewport().setBackground(Color.white);

    // Each button and its matching menu item get their own listener instance calling the same
    // container method.
    importButton.addActionListener(new MapImportListener(this));
    importBackgroundItem.addActionListener(new MapImportListener(this));
    saveButton.addActionListener(new MapSaveListener(this));
    saveMapItem.addActionListener(new MapSaveListener(this));
    saveMapAsItem.addActionListener(new MapSaveAsListener(this));
    printMapItem.addActionListener(new MapPrintListener(this));
    closeItem.addActionListener(new MapCloseListener(this));
    startButton.addActionListener(new ScanStartButtonListener(this));
    startScanItem.addActionListener(new ScanStartItemListener(this));
    stopButton.addActionListener(new ScanStopButtonListener(this));
    stopScanItem.addActionListener(new ScanStopItemListener(this));
    zoomInButton.addActionListener(new MapZoomInListener(this));
    zoomInItem.addActionListener(new MapZoomInListener(this));
    zoomOutButton.addActionListener(new MapZoomOutButtonListener(this));
    zoomOutItem.addActionListener(new MapZoomOutItemListener(this));
    zoomFitButton.addActionListener(new MapZoomFitButtonListener(this));
    zoomFitItem.addActionListener(new MapZoomFitItemListener(this));
    lockButton.addActionListener(new MapLockListener(this));
    lockApItem.addActionListener(new MapLockListener(this));
    blockedButton.addActionListener(new MapBlockListListener(this));
    blockListItem.addActionListener(new MapBlockListListener(this));
    scanIpItem.addActionListener(new ScanIpListener(this));
    scanCommunityItem.addActionListener(new ScanIpCommunityListener(this));
    scanPasswordsItem.addActionListener(new ScanIpPasswordsListener(this));
    transparencyItem.addActionListener(new TransparencyDialogListener(this));

    statusLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    statusLabel.setText(" Status: ");
    statusField.setBackground(Color.white);
    statusField.setForeground(Color.blue);
    statusField.setBorder(BorderFactory.createLoweredBevelBorder());
    statusField.setEditable(false);
    statusField.setText(" Ready..");
    iconPanel.setLayout(new GridLayout());
    loadingLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    toolPanel.setLayout(new BorderLayout());
    toolPanel.setMinimumSize(new Dimension(50, 24));
    getContentPane().add(mainPanel);

    // One listener on the popup receives the actions of all its items, so the items below need no
    // listeners of their own.
    popupMenu.addActionListener(new MapPopupMenuListener(this));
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
    statusPanel.add(statusLabel, BorderLayout.WEST);
    statusPanel.add(statusField, BorderLayout.CENTER);
    statusPanel.add(iconPanel, BorderLayout.EAST);
    iconPanel.add(loadingLabel, null);
    toolPanel.add(toolBar, BorderLayout.WEST);

    //.............tips and tools .........
    addTool(importButton, "Import Background Image");
    addTool(saveButton, "Save Map");
    toolBar.addSeparator();
    addTool(startButton, "Start Scan");
    addTool(stopButton, "Stop Scan");
    toolBar.addSeparator();
    addTool(zoomInButton, "Zoom In");
    addTool(zoomOutButton, "Zoom Out");
    addTool(zoomFitButton, "Zoom Fit");
    addTool(lockButton, "Lock AP");
    toolBar.addSeparator();
    addTool(blockedButton, "Show Blocked-List");
    // The map pane becomes the scroll view, so zoom changes to its size show up as scroll bars.
    mapScroll.getViewport().add(mapPane);

    //.............set menubar .........
    menuBar.add(fileMenu);
    menuBar.add(settingsMenu);
    menuBar.add(mapMenu);
    fileMenu.add(importBackgroundItem);
    fileMenu.add(saveMapItem);
    fileMenu.add(saveMapAsItem);
    fileMenu.addSeparator();
    fileMenu.add(printMapItem);
    fileMenu.addSeparator();
    fileMenu.add(closeItem);
    settingsMenu.add(popupInfoItem);
    settingsMenu.add(scanIpItem);
    settingsMenu.add(scanCommunityItem);
    settingsMenu.add(scanPasswordsItem);
    settingsMenu.addSeparator();
    settingsMenu.add(blockListItem);
    settingsMenu.addSeparator();
    settingsMenu.add(transparencyItem);
    mapMenu.add(startScanItem);
    mapMenu.add(stopScanItem);
    mapMenu.addSeparator();
    mapMenu.add(zoomInItem);
    mapMenu.add(zoomOutItem);
    mapMenu.add(zoomFitItem);
    mapMenu.addSeparator();
    mapMenu.add(lockApItem);
    mapMenu.add(apLabelMenu);
    apLabelMenu.add(ipLabelItem);
    apLabelMenu.add(nameLabelItem);
    // Sizes the pane to the map before the first layout of the scroll pane.
    mapPane.mapresize();
    mapScroll.revalidate();
  }

  /**
   * Flat toolbar button: no border or margin, only the icon and its tooltip.
   */
  private void addTool(JButton button, String tip) {
    button.setBorderPainted(false);
    button.setMargin(new Insets(0, 0, 0, 0));
    button.setToolTipText(tip);
    toolBar.add(button, null);
  }

  /**
   * Zooms the map and its nodes by factor percent. The map does not shrink below the window.
   */
  final boolean setZoom(double factor, boolean flag) {
    // The factor is a percentage, so 125 gives a scale of 1.25 and 75 gives 0.75.
    double scaleFactor = factor / 100D;
    // A refused zoom leaves map, nodes and links as they were and returns false.
    if (!mapPane.mapzoom(scaleFactor, mapScroll.getSize()))
      return false;
    mapPane.mapresize();
    // Node positions are scaled by the same ratio as the map so they keep their place on the
    // background.
    replot(scaleFactor);
    mapScroll.revalidate();
    mapPane.repaint();
    return true;
  }

  /**
   * Zooms so that all nodes fill the window, then scrolls to the top left one. With no node the
   * whole map fills the window.
   */
  public void zoomFitAction() {
    // A count of 1 means only routeBox is on the pane, so no node exists.
    int count = mapPane.getComponentCount();
    Dimension d = mapScroll.getSize();
    // Whole-map fit, for example a 800 x 600 view of a 1600 x 1000 map gives min(0.5, 0.6) = 0.5,
    // so 50 percent.
    if (count == 1) {
      setZoom(Math.min(d.getWidth() / mapPane.mapWidth, d.getHeight() / mapPane.mapHeight) * 100D, false);
      return;
    }
    // Bounding box of the node top-left corners; the min and max start at the opposite extremes so
    // the first node sets all four.
    int left = Integer.MAX_VALUE, right = Integer.MIN_VALUE, top = Integer.MAX_VALUE, bottom = Integer.MIN_VALUE;
    for (int i = 1; i < count; i++) {
      left = Math.min(left, mapPane.getComponent(i).getX());
      right = Math.max(right, mapPane.getComponent(i).getX());
      top = Math.min(top, mapPane.getComponent(i).getY());
      bottom = Math.max(bottom, mapPane.getComponent(i).getY());
    }
    // The extra 100 in each direction leaves room for the node body past its corner; for nodes
    // spanning x 100 to 700 and y 50 to 350 in an 800 x 600 view, factor = min(800/700, 600/400),
    // about 1.143.
    double factor = Math.min(d.getWidth() / (right - left + 100D), d.getHeight() / (bottom - top + 100D));
    setZoom(factor * 100D, true);
    // Validating first lets the scroll bars know the new pane size before their values are set.
    mapScroll.validate();
    // Scrolls so the left-most node shows 30 pixels from the edge; with left 100 and factor 1.143
    // the value is 114 - 30 = 84.
    mapScroll.getHorizontalScrollBar().setValue((int) (left * factor) - 30);
    mapScroll.getVerticalScrollBar().setValue((int) (top * factor) - 20);
  }

  public void replot(double ratio) {
    int count = mapPane.getComponentCount();
    // Index 0 is routeBox, so the cast to ApUnit starts at 1.
    for (int i = 1; i < count; i++) {
      ApUnit p = (ApUnit) mapPane.getComponent(i);
      p.setMapPosition(p.getMapX() * ratio, p.getMapY() * ratio);
    }
    // Links are drawn from node positions, so they are redrawn after every move.
    draw();
  }

  /**
   * One line per node: type$$ip$$community$$user$$auth$$priv (the four scrambled)$$version$$x$$y$$label,
   * x and y relative to the map size (units of width/200 and height/100).
   */
  private StringBuffer buildSaveText() {
    // Positions are stored relative to the map; for a 1000 x 600 map the units are 5 and 6, so a
    // node at (250, 120) is written as 50.0 and 20.0, which addNodes multiplies back.
    double unit_x = mapPane.getMapSize().getWidth() / 200D;
    double unit_y = mapPane.getMapSize().getHeight() / 100D;
    StringBuffer newProfile = new StringBuffer("");
    int count = mapPane.getComponentCount();
    for (int i = 1; i < count; i++) {
      ApUnit apUnit = (ApUnit) mapPane.getComponent(i);
      // The field order written here is the order the loader must split on "$$"; the four keys are
      // scrambled by ProfileLog before writing.
      newProfile.append(apUnit.getNodeType() + "$$" + apUnit.getName() + "$$" +
                        profileLog.scrambleKey(apUnit.getCommunity(), true) + "$$" +
                        profileLog.scrambleKey(apUnit.getPrincipal(), true) + "$$" +
                        profileLog.scrambleKey(apUnit.getPassWD(), true) + "$$" +
                        profileLog.scrambleKey(apUnit.getPrivWD(), true) + "$$" +
                        apUnit.getVersion() + "$$" + (apUnit.getMapX() / unit_x) + "$$" +
                        (apUnit.getMapY() / unit_y) + "$$" + apUnit.getLabelName() + "\n");
    }
    return newProfile;
  }

  /**
   * Puts the nodes of a loaded map on it, down until a scan finds them: [0] type, [1] IP,
   * [2]-[5] SNMP keys, [6] SNMP version, [7]/[8] relative place, [10] label.
   */
  public void addNodes(Object intInfo[][]) {
    // The array is indexed [field][node]; row 0 gives the node count, so every row read below must
    // be at least that long.
    int count = intInfo[0].length;
    double ratio_x = mapPane.getMapSize().getWidth() / 200D;
    double ratio_y = mapPane.getMapSize().getHeight() / 100D;
    for (int i = 0; i < count; i++) {
      String name = intInfo[1][i].toString();
      // Blocked IPs in either form and IPs already on the map are skipped, so loading twice adds
      // no duplicates.
      if (blockedList.contains(name) || blockedList.contains("*" + name) || getApUnit(name) != null)
        continue;
      // The saved relative place times the map units gives pixels; a NumberFormatException from a
      // bad value leaves the nodes added so far on the pane.
      ApUnit newNode = new ApUnit(Double.parseDouble(intInfo[7][i].toString()) * ratio_x,
                                  Double.parseDouble(intInfo[8][i].toString()) * ratio_y,
                                  name, Integer.parseInt(intInfo[0][i].toString()), this);
      newNode.addMouseListener(new MapNodeMouseListener(this));
      newNode.setSNMPKey(Integer.parseInt(intInfo[6][i].toString()), intInfo[2][i], intInfo[3][i], intInfo[4][i], intInfo[5][i]);
      newNode.setLabelName(intInfo[10][i].toString());
      newNode.changeLabelStat(labelStat);
      mapPane.add(newNode);
    }
    mapPane.repaint();
  }

  /**
   * A new node takes the scan's SNMP settings and label; a node on the map keeps its own and is
   * only marked up.
   */
  public void addNode(String state, String ip, String community, String user, String authPw,
                      String privPw, int version, int type, String label) {
    // A blocked IP never reaches the map, not even as a state update.
    if (blockedList.contains(ip) || blockedList.contains("*" + ip))
      return;
    ApUnit node = getApUnit(ip);
    if (node == null) {
      // New nodes go in rows of six, so that they do not cover one another.
      int n = mapPane.getComponentCount() - 1;
      // n counts existing nodes (component 0 is routeBox): the first goes to (92, 10), and n = 7
      // lands in column 1, row 1, at (202, 70).
      node = new ApUnit(92 + 110 * (n % 6), 10 + 60 * (n / 6), ip, type, this);
      node.addMouseListener(new MapNodeMouseListener(this));
      node.setSNMPKey(version, community, user, authPw, privPw);
      node.setLabelName(label);
      node.changeLabelStat(labelStat);
      mapPane.add(node);
    }
    else if (node.isUp()) {
      // A node already up only gets its state refreshed; it is not counted or logged as found.
      node.setState(state, true);
      return;
    }
    // Reached both for a brand-new node and for one that was down and came back; both are counted
    // and logged as found.
    node.setState(state, true);
    mainFrame.setStatusMsg(getName(), "New Node Found: " + ip, 0);
    foundCount++;
    mapPane.revalidate();
    mapPane.repaint();
  }

  public ApUnit getApUnit(String ip) {
    // Returns null when no node has that IP, which callers here check before use.
    return mapPane.getComponent(ip, true);
  }

  public boolean getLocked() {
    return locked;
  }

  public Dimension getMapPreferredSize() {
    return mapPane.getPreferredSize();
  }

  /**
   * Right click opens the node's popup; a double click shows its properties.
   */
  final void handleMouseClick(MouseEvent e) {
    // Any click on a node hides the info box first.
    routeBox.setVisible(false);
    // This mouse listener is only added to ApUnit nodes in addNode and addNodes, so the cast
    // holds.
    ApUnit node = (ApUnit) e.getComponent();
    // isMetaDown is true for the right button, which opens the popup.
    if (e.isMetaDown()) {
      // An AWT popup has to be attached to a component before show; it is attached to this frame.
      add(popupMenu);
      // A node that is down offers no properties, web page or live statistics.
      for (int i = 0; i < 3; i++)
        popupMenu.getItem(i).setEnabled(node.isUp());
      // The popup's name carries the node IP for handlePopupAction.
      popupMenu.setName(node.getName());
      popupMenu.show(node, e.getX(), e.getY());
    }
    else if (e.getClickCount() == 2 && node.isUp()) {
      showProperties(node);
    }
  }

  /**
   * Highlights the links of the node under the mouse and, if enabled, shows its info box with the
   * neighbours on the map.
   */
  final void showNeighbourInfo(MouseEvent e) {
    ApUnit node = (ApUnit) e.getComponent();
    String ip = node.getName();
    // The highlight is set and drawn even when the popup info option is off.
    mapPane.setHighLightIP(ip);
    draw();
    if (!popupInfoItem.isSelected())
      return;
    routeBox.setText("");
    routeBox.appendYellow(ip + "\n\r");
    routeBox.appendYellow("Name: " + node.getLabelName() + "\n\r");
    routeBox.appendRed(" (" + node.getToolTipText() + ")\n\r");
    int neighbours = 0;
    for (int i = 0; i < linkList.size(); i++) {
      String[] link = linkList.get(i);
      // The other end of a link that touches this node, or null when the link does not involve it.
      String other = link[0].equals(ip) ? link[1] : (link[1].equals(ip) ? link[0] : null);
      // A neighbour is listed only while it is still on the map, with its link style from [3].
      if (other != null && getApUnit(other) != null) {
        routeBox.appendCyan("-> " + other + " (" + link[3] + ")\n\r");
        neighbours++;
      }
    }
    if (neighbours == 0)
      routeBox.appendRed(" - No Topology Read -\n\r");
    // Kept inside the map.
    int h = 67 + (neighbours * 12);
    // The box is 67 pixels plus 12 per neighbour, 103 for three, and both corners are clamped so
    // the 150-wide box stays inside the pane: x 900 on a 1000-wide map gives min(958, 850) = 850.
    int x = Math.min(node.getX() + 58, (int) mapPane.getPreferredSize().getWidth() - 150);
    int y = Math.min(node.getY() + 5, (int) mapPane.getPreferredSize().getHeight() - h);
    routeBox.setSize(new Dimension(150, h));
    routeBox.setLocation(x, y);
    // Blue at 0.6 alpha so the map shows through.
    routeBox.setBackground(new Color(0.0F, 0.0F, 1.0F, 0.6F));
    routeBox.setVisible(true);
    // The repaint runs after the current event, once the box's size and place are set.
    SwingUtilities.invokeLater(new RepaintTask(this));
  }

  /**
   * The mouse is back on the map: no link is highlighted and the info box goes.
   */
  final void resetHighlight() {
    mapPane.setHighLightIP("0.0.0.0");
    draw();
    routeBox.setVisible(false);
  }

  /**
   * The node details read from its IP, and the signal chart of its radio interfaces.
   */
  private void showProperties(ApUnit node) {
    // The node's own SNMP keys are used, not the scan's, along with its signal table.
    mainFrame.downloadDetails(node.getName(), node.getCommunity(), node.getPrincipal(),
                              node.getPassWD(), node.getPrivWD(), node.getVersion(), node.getSignalTable());
  }

  /**
   * The popup menu's items; the popup carries the node's IP as its name.
   */
  final void handlePopupAction(ActionEvent e) {
    // The popup is the event source because the listener sits on the popup; its name was set to
    // the node IP when it was shown.
    String APName = ((PopupMenu) e.getSource()).getName();
    String cmd = e.getActionCommand();
    ApUnit node = getApUnit(APName);
    // The node may have been removed or blocked between showing the popup and choosing an item;
    // then nothing happens.
    if (node == null)
      return;
    if (cmd.equals("Show Properties")) {
      showProperties(node);
    }
    else if (cmd.equals("Web-Based Config")) {
      try {
        // Opens the node's web page over plain http in a browser; a failure is shown in an error
        // dialog.
        new BrowserTool().showURL(new URL("http://" + APName));
      }
      catch (IOException ex) {
        JOptionPane.showMessageDialog(this, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (cmd.equals("Live Stat")) {
      // The stat window gets the node's SNMP target and is centred like the other dialogs.
      centerWindow(new StatWatcher(mainFrame.getthis(), node.getTarget()));
    }
    else if (cmd.equals("Change v2c Community")) {
      CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP SNMP Community", true, 2, this);
      cp.setApCommunityPrompt(APName);
      centerWindow(cp);
    }
    else if (cmd.equals("Change v3 Passwords")) {
      PasswordsPrompt pp = new PasswordsPrompt(mainFrame.getthis(), "AP SNMP Passwords", true, 1, this);
      pp.setApAddress(APName);
      centerWindow(pp);
    }
    else if (cmd.equals("Change Display Name")) {
      CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP Display Name", true, 4, this);
      cp.setApDisplayNamePrompt(APName);
      centerWindow(cp);
    }
    else if (cmd.equals("Delete from Map")) {
      // Only a Yes removes the node; No or closing the dialog keeps it.
      if (JOptionPane.showConfirmDialog(this, "Are you sure you want to remove this AP\n from the map?",
                                        "Remove?", JOptionPane.YES_NO_OPTION,
                                        JOptionPane.WARNING_MESSAGE) == JOptionPane.YES_OPTION) {
        // Removal is reported both in the general Event Log and in this map's own log.
        removeNode(node);
        setStatus(APName + " removed from map");
        mainFrame.setStatusMsg("Event Log", getName() + ": 1 node removed", 1);
        mainFrame.setStatusMsg(getName(), APName + " removed from map", 1);
        draw();
        revalidate();
      }
    }
  }

  /**
   * Takes the node and its links off the map.
   */
  private void removeNode(ApUnit node) {
    // Also used by setList for blocked nodes.
    mapPane.remove(node);
    for (int i = 0; i < linkList.size(); i++) {
      // The i-- steps back after a removal so the next link, which shifted into slot i, is checked
      // too: with links A-B, A-C, D-E, removing A drops the first two and keeps D-E.
      if (linkList.get(i)[0].equals(node.getName()) || linkList.get(i)[1].equals(node.getName()))
        linkList.remove(i--);
    }
  }

  /**
   * @return the IPs of the nodes that are up and not blocked
   */
  public Object[] getActiveNodeList() {
    // A node counts when it is up and its plain IP is not in the block list.
    Vector<String> v = new Vector<String>();
    for (int i = 1; i < mapPane.getComponentCount(); i++) {
      ApUnit node = (ApUnit) mapPane.getComponent(i);
      if (node.isUp() && !blockedList.contains(node.getName()))
        v.add(node.getName());
    }
    return v.toArray();
  }

  /**
   * Reads the link and node styles again and shows them.
   */
  public void refreshMapAndLink() {
    // Link styles are loaded first, then each node reloads its own style and redraws.
    mapPane.loadLinkDetails();
    for (int i = 1; i < mapPane.getComponentCount(); i++) {
      ((ApUnit) mapPane.getComponent(i)).loadNodeDetails();
      ((ApUnit) mapPane.getComponent(i)).refreshDisplay();
    }
    mapPane.revalidate();
    mapPane.repaint();
  }

  final void saveMap() {
    // Cancelling the overwrite question returns without saving and keeps firstSave true, so the
    // next save asks again.
    if (firstSave) {
      File f = new File("./Map/" + getName() + ".map");
      if (f.exists() && JOptionPane.showConfirmDialog(this, "The map of \"" + getName() + "\" is existing."
          + "\nAre you sure you want to overwrite it?", "Map Profile Exist",
          JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE) != JOptionPane.OK_OPTION)
        return;
      firstSave = false;
    }
    // The profile path is ./Map/ plus the map name; on failure an error dialog appears and no
    // status is logged.
    if (!profileLog.saveProfile(getName(), mapPane.getImagePath(), buildSaveText(), blockedList, scanIp,
                           initCommunity, userName, authPassword, privPassword, version, "./Map/" + getName())) {
      JOptionPane.showMessageDialog(this, "The map of \"" + getName() + "\" could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    setStatusMsg("Map is saved.", 2);
  }

  /**
   * Saves under a chosen file; the map takes the file's name.
   */
  final void saveMapAs() {
    String oldName = getName();
    // Starts in the Map folder with only map files offered.
    JFileChooser fc = new MapOverwriteConfirmChooser(this, "Map/");
    fc.setAcceptAllFileFilterUsed(false);
    fc.addChoosableFileFilter(new FileExtFilter(1));
    // Preselects the current map name as the file name.
    fc.setSelectedFile(new File(oldName));
    if (fc.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
      return;
    String mapName = fc.getSelectedFile().getName();
    // "net.map" becomes "net", so the map name never keeps the extension.
    if (mapName.endsWith(".map"))
      mapName = mapName.substring(0, mapName.length() - 4);
    // The frame name and title change before writing; they are put back if the save fails.
    setName(mapName);
    setTitle(mapName);
    firstSave = false;
    if (!profileLog.saveProfile(mapName, mapPane.getImagePath(), buildSaveText(), blockedList, scanIp,
                           initCommunity, userName, authPassword, privPassword, version,
                           new File(fc.getSelectedFile().getParentFile(), mapName).getPath())) {
      setName(oldName);
      setTitle(oldName);
      JOptionPane.showMessageDialog(this, "The map of \"" + mapName + "\" could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    // The main window's references are renamed only when the name really changed.
    if (!oldName.equals(mapName)) {
      mainFrame.updateCascadesName(oldName, mapName);
      setStatusMsg("Map's name is changed from \"" + oldName + "\" to \"" + mapName + "\" and saved.", 2);
    }
    else
      setStatusMsg("Map is saved.", 2);
  }

  final void closeMap() {
    // Order: logs first while getName is valid, then pauses any scan, cancels the timer, stops the
    // animation and finally removes the frame.
    mainFrame.resetStatusTab(getName());
    mainFrame.setStatusMsg("Event Log", "Map Removed: '" + getName() + "'", 2);
    if (downloadTopology != null)
      downloadTopology.setPause(true);
    refreshTimer.cancel();
    loadingAnimator.stopAnimation();
    mainFrame.removeMe(this);
  }

  /**
   * Scans from the Scan-IP with its v3 passwords when they were set last, else with its
   * community.
   */
  final void startScan() {
    // A scan already running makes this a no-op, so openMap during a scan only changes the
    // Scan-IP.
    if (scanning)
      return;
    scanning = true;
    setStatus(" Starting Scan...");
    setStatusMsg("Scan Started with " + scanIp, 0);
    foundCount = 0;
    // Each scan gets a new DownloadTopology built with this frame, its seed IP, credentials and
    // block list.
    downloadTopology = new DownloadTopology(this);
    downloadTopology.setScanIP(scanIp);
    if (version == 3)
      downloadTopology.setPasswords(userName, authPassword, privPassword);
    else
      downloadTopology.setCommunity(initCommunity);
    downloadTopology.setBlockList(blockedList);
    downloadTopology.start();
    // A new animator bound to the same label is made for each scan rather than restarting the old
    // one.
    loadingAnimator = new LoadingAnimationThread();
    loadingAnimator.attachLabel(loadingLabel);
    loadingAnimator.start();
  }

  final void stopScan() {
    // Unlike StopAction, this also shows "Stopping Scan..." in the status field.
    if (!scanning)
      return;
    setStatus("Stopping Scan...");
    StopAction();
  }

  /**
   * The scan ends after its current pass; setCompleteScan tells when.
   */
  public void StopAction() {
    if (!scanning)
      return;
    // Cleared first so a repeated stop returns early; downloadTopology is set whenever scanning is
    // true, since startScan sets both.
    scanning = false;
    setStatusMsg("Scan Stopping...", 1);
    downloadTopology.setPause(true);
    loadingAnimator.stopAnimation();
  }

  public void setCompleteScan() {
    setStatus("Scan stopped!");
    setStatusMsg("Scan Stopped!", 1);
  }

  /**
   * Draws the links: MapPane takes "ipA | ipB | type | style".
   */
  public void draw() {
    // The link strings are rebuilt from linkList on each call, so changes to the list show at the
    // next draw.
    Vector<String> v = new Vector<String>();
    for (int i = 0; i < linkList.size(); i++) {
      String[] link = linkList.get(i);
      v.add(link[0] + " | " + link[1] + " | " + link[2] + " | " + link[3]);
    }
    mapPane.draw(v);
    mapPane.repaint();
  }

  public void setStatus(String statusMsg) {
    statusField.setText(statusMsg);
  }

  public String getMCName() {
    return getName();
  }

  /**
   * Type -1 goes to this map's log only, so that the main window can raise its alarm.
   */
  public void setStatusMsg(String s, int type) {
    // Every message goes to the tab named after this map; any type other than -1 also goes to the
    // Event Log prefixed with the map name, e.g. "net: Map is saved.".
    mainFrame.setStatusMsg(getName(), s, type);
    if (type != -1) {
      mainFrame.setStatusMsg("Event Log", getName() + ": " + s, type);
    }
  }

  public void setAddedCnt(int count) {
    // Overrides the count addNode keeps, so the next setReturn reports this value.
    foundCount = count;
  }

  public void setLinkList(Vector<String[]> links) {
    // Keeps the caller's vector itself, not a copy.
    linkList = links;
  }

  /**
   * The nodes of the pass are on the map already, through addNode.
   */
  public void setNodelist(Vector<String> nodes) {
  }

  public void setOldNodelist(Vector<String> nodes) {
    // Read at the next setReturn.
    oldNodeList = nodes;
  }

  /**
   * Ends a scan pass: the nodes that vanished are marked down.
   */
  public void setReturn() {
    // Only nodes still up are marked down, so a node already down is not reported twice.
    int downCount = 0;
    for (int i = 0; i < oldNodeList.size(); i++) {
      ApUnit node = getApUnit(oldNodeList.get(i));
      if (node != null && node.isUp()) {
        node.setState("Down", false);
        mainFrame.setStatusMsg(getName(), node.getName() + " is down!", 1);
        downCount++;
      }
    }
    // Totals go to the Event Log only when non-zero.
    if (foundCount > 0)
      mainFrame.setStatusMsg("Event Log", getName() + ": " + foundCount + " nodes found!", 0);
    if (downCount > 0)
      mainFrame.setStatusMsg("Event Log", getName() + ": " + downCount + " nodes down!", 1);
    draw();
  }

  /**
   * Blocked nodes leave the map and the scan; the available ones come back with the next pass.
   */
  public void setList(Vector<String> available, Vector<String> blocked) {
    // The new list replaces the old one whole; nodes unblocked here come back only when a later
    // scan finds them.
    blockedList = blocked;
    for (int i = 0; i < blockedList.size(); i++) {
      ApUnit b = getApUnit(blockedList.get(i));
      // Only blocked IPs present on the map are removed and logged.
      if (b != null) {
        removeNode(b);
        mainFrame.setStatusMsg(getName(), b.getName() + " is blocked!", 1);
      }
    }
    // A running scan gets the new list too.
    if (downloadTopology != null)
      downloadTopology.setBlockList(blockedList);
    draw();
    revalidate();
    // The count is the whole list size, including blocked IPs that were never on the map.
    if (blockedList.size() > 0)
      mainFrame.setStatusMsg("Event Log", getName() + ": " + blockedList.size() + " nodes blocked!", 1);
  }

  /**
   * Shows a window in the middle of the screen, as the D-map does.
   */
  static void centerWindow(Window w) {
    DMapContainer.centerWindow(w);
  }

  final void openBlockList() {
    // The dialog gets every node IP on the map, the current block list and this map, so it can
    // reach back to it.
    BlockList bl = new BlockList(mainFrame.getthis(), "Block List", true);
    bl.setSize(new Dimension(400, 250));
    Vector<String> list = new Vector<String>();
    for (int i = 1; i < mapPane.getComponentCount(); i++)
      list.add(mapPane.getComponent(i).getName());
    bl.refreshLists(list, blockedList);
    bl.mapContainer = this;
    centerWindow(bl);
  }

  final void promptScanIp() {
    // The prompt starts filled with the current Scan-IP.
    CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "Scan-IP Address", true, 1, this);
    cp.setIpText(scanIp);
    centerWindow(cp);
  }

  final void promptScanPasswords() {
    // Only the user name is filled in; the passwords are asked for again.
    PasswordsPrompt pp = new PasswordsPrompt(mainFrame.getthis(), "Scan-IP V3 Passwords", true, 0, this);
    pp.setCurrentUser(userName);
    centerWindow(pp);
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
    // The ratio is taken from the current image before setImagePath replaces it, so the new
    // background keeps the current zoom.
    double ratio = mapPane.mapWidth / mapPane.imageWidth;
    int value = mapPane.setImagePath(fc.getSelectedFile().getAbsolutePath());
    // setImagePath answers 1 for an image too large and 2 for one too small; any other value means
    // it was taken.
    if (value == 1) {
      JOptionPane.showMessageDialog(this, "The map image imported must not larger than 1500 x 1500 pixel");
    }
    else if (value == 2) {
      JOptionPane.showMessageDialog(this, "The map image imported must not smaller than 200 x 200 pixel");
    }
    else {
      // A new background starts at the default transparency.
      mapPane.resetTransparency();
      if (mapPane.mapzoom(ratio, mapScroll.getSize()))
        mapPane.mapresize();
    }
    repaint();
  }

  final void toggleLock() {
    // Only flips the flag and the lock controls' text and icon; getLocked gives the flag to
    // others.
    locked = !locked;
    lockApItem.setText(locked ? "Unlock AP" : "Lock AP");
    lockButton.setIcon(locked ? unlockIcon : lockIcon);
    lockButton.setToolTipText(locked ? "Unlock AP" : "Lock AP");
  }

  public void setTransparency(float value) {
    mapPane.setTranparency(value);
    mapPane.repaint();
  }

  public void setIP(String ip) {
    scanIp = ip;
    setStatusMsg("Scan-IP is changed.", 2);
  }

  public void setInitCommunity(String community) {
    // Choosing a community switches the next scan to version 1.
    initCommunity = community;
    version = 1;
  }

  public void setInitPasswords(String user, String auth, String priv) {
    userName = user;
    authPassword = auth;
    privPassword = priv;
    // Choosing v3 passwords switches the next scan to version 3.
    version = 3;
  }

  public void setAPV2Community(String APName, String v2Community) {
    // The node must be on the map; version 1 with "-" in the three v3 fields.
    getApUnit(APName).setSNMPKey(1, v2Community, "-", "-", "-");
  }

  public void setAPV3Passwords(String APName, String user, String auth, String priv) {
    // Version 3 with "-" for the community; the node must be on the map.
    getApUnit(APName).setSNMPKey(3, "-", user, auth, priv);
  }

  public void setDisplayName(String APName, String displayName) {
    // Changes only the displayed label, not the IP the node is found by.
    getApUnit(APName).setLabelName(displayName);
  }
  /**
   * The map's action: a scan from its Scan-IP.
   */
  final void performAction() {
    // Same as the Start Scan button and item.
    startScan();
  }

  final void refresh() {
    // Reloads styles only; the links are not redrawn here, unlike updateMap.
    refreshMapAndLink();
  }

  /**
   * Shows the map at its own size again.
   */
  final void resetView() {
    // Passes 100, a scale of 1.0; a refusal by mapzoom leaves the view as it was.
    setZoom(100, false);
  }

  /**
   * Draws the links of the last topology read again.
   */
  final void reloadLinks() {
    // No scan runs; the current linkList is drawn as it stands.
    draw();
  }

  /**
   * Updates the map: the node and link styles, then the links.
   */
  final void updateMap() {
    // Styles are reloaded before draw so the redrawn links use them.
    refreshMapAndLink();
    draw();
  }

  /**
   * The map's properties: its Scan-IP.
   */
  final void showPropertiesEditor() {
    // Opens the same Scan-IP prompt as the Settings menu.
    promptScanIp();
  }

  /**
   * Scans the map from the given address.
   */
  final void openMap(String ip) {
    // Sets and logs the new Scan-IP before scanning, so the scan starts from it.
    setIP(ip);
    startScan();
  }
}
