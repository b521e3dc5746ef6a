/*
 * Runs one discovery map as an internal frame: it builds the menus, toolbar, status bar and a
 * scrollable MapPane of DApUnit nodes, and listener objects route user actions back into its
 * package-private handlers. startScan launches an EZTPServer and a DiscoveryServer thread, whose
 * results come back through addNode/addNodes for found nodes, addCmd for neighbour data and
 * setReturn for the list of nodes that answered a round. Any node not in that list is checked by
 * recent neighbour traffic or SNMP and may be marked down. The frame keeps the shared bookkeeping
 * the callbacks update: linkList of "a=b" links drawn by draw(), ipMacList of "node=mac" pairs
 * that resolve neighbour MACs to nodes, queryRecords timestamps, and blockedList. buildSaveText
 * and ProfileLog store node positions relative to the map size, and zoomTo rescales every node
 * through replot.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.IOException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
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

public class DMapContainer extends JInternalFrame implements InterfaceDMapContainer {
  /**
   * Port handed to DiscoveryServer.prepareScan on each scan and saved with the map; 161 is the
   * standard SNMP agent port.
   */
  private int port = 161;
  /**
   * Port the EZTPServer is built with on each startScan; it is changed through the NMS Port prompt
   * and written into the saved map.
   */
  private int nmsPort = 8188;
  /**
   * Scan interval in seconds; the default of 60 matches intervalItems[1], which jbInit selects,
   * and applyIntervalAction parses new values from the item text.
   */
  private int scanInterval = 60;
  /**
   * The broadcast target used for discovery; defaults to the limited broadcast address and is
   * changed by setIP.
   */
  private String broadcastIp = "255.255.255.255";

  private String initCommunity = VersionClass.DEFAULT_RO_COMMUNITY;
  /**
   * Counts nodes newly found or brought back from mode 0 by addNode/addNodes; setReturn logs it
   * and resets it to zero each round, and startScan also resets it.
   */
  private int foundCount = 0;
  /**
   * Reset to zero at each setReturn and then incremented for every node that round moves into mode
   * 0.
   */
  private int downCount = 0;
  /**
   * Link strings "stationID=opponent"; addCmd checks both orders before adding, so each pair
   * appears at most once, and draw() hands the vector to mapPane.draw2.
   */
  private Vector linkList = new Vector();
  /**
   * Strings "nodeName=mac" with colon-separated MACs, filled by recordIpMacPairs and searched by
   * ipForMac to turn a neighbour MAC back into a node name.
   */
  private Vector ipMacList = new Vector();
  /**
   * One TimestampedString per station that last sent neighbour data through addCmd; setReturn
   * treats a node as present without an SNMP query if its stamp is under 90 seconds old.
   */
  private Vector queryRecords = new Vector();
  private DiscoveryServer discoveryServer;
  private EZTPServer eztpServer;

  /**
   * Only the first saveMap of this frame asks before overwriting an existing file; it is cleared
   * once that save is confirmed.
   */
  private boolean firstSave = true;
  /**
   * Guards startScan, stopScan and StopAction so servers are started once per scan and stopped
   * only while a scan runs.
   */
  private boolean scanning = false;
  /**
   * Passed to changeLabelStat of every node as it is added or refreshed, so all nodes share one
   * label state.
   */
  boolean labelStat = false;
  /**
   * Toggled by toggleLock and exposed through getLocked.
   */
  private boolean locked = false;

  /**
   * Floating neighbour-info box; it is the first child added to mapPane in jbInit, so loops over
   * mapPane skip it either by its name "RouteBox" or by starting at index 1.
   */
  ColoredTextPane routeBox = new ColoredTextPane();

  private Vector blockedList = new Vector();
  private JPanel mainPanel = new JPanel();
  private JPanel toolPanel = new JPanel();
  private BorderLayout mainLayout = new BorderLayout();
  MapPane mapPane = new MapPane();
  JScrollPane mapScroll = new JScrollPane();
  private JPanel statusPanel = new JPanel();
  private BorderLayout statusLayout = new BorderLayout();
  private JLabel statusLabel = new JLabel();
  private JTextField statusField = new JTextField();
  private JPanel iconPanel = new JPanel();
  private JLabel loadingLabel;
  private GridLayout iconGridLayout = new GridLayout();
  private BorderLayout toolLayout = new BorderLayout();
  private JToolBar toolBar = new JToolBar();

  private ImageIcon saveIcon = new ImageIcon("./img/save.gif");
  private ImageIcon zoomInIcon = new ImageIcon("./img/zoomin.gif");
  private ImageIcon zoomOutIcon = new ImageIcon("./img/zoomout.gif");
  private ImageIcon zoomFitIcon = new ImageIcon("./img/zoomfit.gif");
  private ImageIcon importIcon = new ImageIcon("./img/import.gif");
  private ImageIcon playIcon = new ImageIcon("./img/play.gif");
  private ImageIcon stopIcon = new ImageIcon("./img/stop.gif");
  private ImageIcon blockedIcon = new ImageIcon("./img/blocked.gif");
  private ImageIcon lockIcon = new ImageIcon("./img/lock.gif");
  private ImageIcon unlockIcon = new ImageIcon("./img/unlock.gif");
  private ImageIcon graphIcon = new ImageIcon("./img/graph.gif");

  private ButtonGroup toolGroup = new ButtonGroup();
  private JButton importButton = new JButton(importIcon);
  private JButton saveButton = new JButton(saveIcon);
  private JButton zoomInButton = new JButton(zoomInIcon);
  private JButton zoomOutButton = new JButton(zoomOutIcon);
  private JButton zoomFitButton = new JButton(zoomFitIcon);
  private JButton startButton = new JButton(playIcon);
  private JButton stopButton = new JButton(stopIcon);
  private JButton blockedButton = new JButton(blockedIcon);
  private JButton lockButton = new JButton(lockIcon);
  private JButton liveStatButton = new JButton(graphIcon);

  private JMenuBar menuBar = new JMenuBar();
  private JMenu fileMenu = new JMenu();
  private JMenuItem closeItem = new JMenuItem();
  private JMenu settingsMenu = new JMenu();
  private JMenuItem importBackgroundItem = new JMenuItem();
  private JMenu mapMenu = new JMenu();
  private JMenuItem startScanItem = new JMenuItem();
  private JMenuItem stopScanItem = new JMenuItem();
  private JMenuItem zoomInItem = new JMenuItem();
  private JMenuItem zoomFitItem = new JMenuItem();
  private JMenuItem zoomOutItem = new JMenuItem();
  private JMenuItem blockListItem = new JMenuItem();
  private JMenuItem saveMapItem = new JMenuItem();
  private JMenuItem saveMapAsItem = new JMenuItem();
  private JMenuItem printMapItem = new JMenuItem();
  private JMenuItem lockApItem = new JMenuItem();
  private JMenuItem transparencyItem = new JMenuItem();
  private JMenuItem nmsPortItem = new JMenuItem();

  private JCheckBoxMenuItem popupInfoItem = new JCheckBoxMenuItem();
  private JMenuItem broadcastPortItem = new JMenuItem();
  private JMenuItem broadcastIpItem = new JMenuItem();
  private JMenuItem snmpCommunityItem = new JMenuItem();
  private JMenu scanOptionMenu = new JMenu();
  JCheckBoxMenuItem vendorOnlyItem = new JCheckBoxMenuItem();
  JCheckBoxMenuItem includeDiscoveryItem = new JCheckBoxMenuItem();
  private JMenu apLabelMenu = new JMenu();
  private JMenu scanIntervalMenu = new JMenu();
  private JRadioButtonMenuItem nameLabelItem = new JRadioButtonMenuItem();
  private JRadioButtonMenuItem ipLabelItem = new JRadioButtonMenuItem();
  /**
   * The four scan-interval radio items; their texts begin with the number of seconds, which
   * applyIntervalAction parses and setInterval matches by prefix.
   */
  private JRadioButtonMenuItem[] intervalItems = new JRadioButtonMenuItem[4];
  private ButtonGroup intervalGroup = new ButtonGroup();
  /**
   * Thread that runs discoveryServer; created anew by startScan and interrupted on stop or close.
   */
  private Thread scanThread = null;
  /**
   * AWT popup for a node; its first three items are enabled or disabled by index in
   * handleMouseClick, so their order must match jbInit.
   */
  private PopupMenu popupMenu = new PopupMenu();
  private ProfileLog profileLog = new ProfileLog();
  InterfaceMain mainFrame;
  /**
   * Holds the most recently created node; each addNode/addNodes call overwrites it.
   */
  private DApUnit newNode;
  /**
   * Replaced by a fresh thread in startScan, since a Java Thread cannot be started a second time.
   */
  private LoadingAnimationThread loadingAnimator = new LoadingAnimationThread();
  private GridBagLayout gridBagLayout1 = new GridBagLayout();

  /**
   * Builds the frame with the given title, not resizable but closable; an exception from jbInit is
   * only printed, so the frame is still returned, possibly half built.
   */
  public DMapContainer(String name, InterfaceMain mainFrame) {
    super(name, false, true);
    this.mainFrame = mainFrame;

    try {
      setName(name);
      jbInit();
      pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Builds and wires all widgets; it can throw PropertyVetoException because it calls
   * setIcon(true), which a vetoable listener may refuse.
   */
  private void jbInit() throws PropertyVetoException {
    scanIntervalMenu.setText("Scan Interval");
    // The interval items must exist before their texts are set below, and all share intervalGroup
    // so only one can be selected.
    for (int i = 0; i < intervalItems.length; i++) {
      intervalItems[i] = new JRadioButtonMenuItem();
      intervalGroup.add(intervalItems[i]);
      intervalItems[i].addActionListener(new DMapIntervalListener(this));
      scanIntervalMenu.add(intervalItems[i]);
    }
    // Index 1 is the "60 seconds" item, matching the default scanInterval of 60.
    intervalItems[1].setSelected(true);
    intervalItems[0].setText("30 seconds");
    intervalItems[1].setText("60 seconds");
    intervalItems[2].setText("120 seconds");
    intervalItems[3].setText("150 seconds");

    // Created here because attachLabel and setBorder further down both need this label.
    loadingLabel = new JLabel(new ImageIcon("./img/load1.gif"));
    routeBox.setName("RouteBox");
    // Semi-transparent blue (alpha 0.5) so the map stays visible behind the info box;
    // showNeighbourInfo raises the alpha to 0.6 when it shows the box.
    routeBox.setBackground(new Color(0.0F, 0.0F, 1.0F, 0.5F));
    routeBox.setFont(new Font("Dialog", Font.PLAIN, 10));
    routeBox.setEditable(false);

    popupInfoItem.setSelected(true);
    popupInfoItem.setText("Enable Popup Info");

    broadcastPortItem.setText("Broadcast Port");
    nmsPortItem.setText("NMS Port");

    vendorOnlyItem.addActionListener(new DMapVendorFilterListener(this));
    includeDiscoveryItem.addActionListener(new DMapDiscoveryFilterListener(this));
    nmsPortItem.addActionListener(new NmsPortMenuAction(this));
    broadcastPortItem.addActionListener(new DMapBroadcastPortListener(this));

    broadcastIpItem.setText("Broadcast IP");
    broadcastIpItem.addActionListener(new BroadcastIpListener(this));
    snmpCommunityItem.setText("SNMP Community");
    snmpCommunityItem.addActionListener(new SnmpCommunityListener(this));
    apLabelMenu.setText("AP Label");
    nameLabelItem.setText("Name");
    nameLabelItem.addActionListener(new NameLabelListener(this));
    ipLabelItem.setText("IP Address");
    ipLabelItem.addActionListener(new IpLabelListener(this));
    mapPane.addMouseListener(new DMapContainerHighlightResetListener(this));
    liveStatButton.addActionListener(new LiveStatListener(this));
    // Added before any node, which makes the info box child index 0 of mapPane.
    mapPane.add(routeBox);
    // Both label items share toolGroup, so name and IP labelling are exclusive; IP is selected by
    // default.
    toolGroup.add(ipLabelItem);
    toolGroup.add(nameLabelItem);
    ipLabelItem.setSelected(true);
    loadingAnimator.attachLabel(loadingLabel);
    mainPanel.setLayout(mainLayout);
    // The frame starts iconified.
    setIcon(true);
    setJMenuBar(menuBar);
    setPreferredSize(new Dimension(97, 103));
    setMinimumSize(new Dimension(10, 10));
    addInternalFrameListener(new DMapContainerFrameListener(this));
    setFrameIcon(new ImageIcon(VersionClass.IMAGE_PATH1));
    mapScroll.getViewport().setBackground(Color.white);
    saveButton.addActionListener(new DMapSaveButtonListener(this));
    zoomInButton.addActionListener(new DMapZoomInListener(this));
    zoomOutButton.addActionListener(new DMapZoomOutListener(this));
    zoomFitButton.addActionListener(new DMapZoomFitListener(this));
    importButton.addActionListener(new DMapImportButtonListener(this));
    startButton.addActionListener(new DMapScanStartButtonListener(this));
    stopButton.addActionListener(new DMapScanStopButtonListener(this));
    blockedButton.addActionListener(new BlockListMenuListener(this));
    toolPanel.setLayout(toolLayout);

    scanOptionMenu.setText("Scan Option");
    vendorOnlyItem.setText("Show Northwind Only");
    includeDiscoveryItem.setText("Include Discovery Tool Method");
    fileMenu.setText("File");
    settingsMenu.setText("Settings");
    importBackgroundItem.setText("Import Background");
    importBackgroundItem.addActionListener(new DMapImportItemListener(this));
    closeItem.setText("Close");
    closeItem.addActionListener(new DMapCloseListener(this));
    mapMenu.setText("Map");
    startScanItem.setText("Start Scan");
    startScanItem.addActionListener(new DMapScanStartItemListener(this));
    stopScanItem.setText("Stop Scan");
    stopScanItem.addActionListener(new DMapScanStopItemListener(this));
    zoomInItem.setText("Zoom In");
    zoomInItem.addActionListener(new DMapZoomInListener(this));
    zoomOutItem.setText("Zoom Out");
    zoomOutItem.addActionListener(new DMapZoomOutListener(this));
    zoomFitItem.setText("Zoom Fit");
    zoomFitItem.addActionListener(new DMapZoomFitListener(this));
    blockListItem.setText("Block List");
    blockListItem.addActionListener(new BlockListMenuListener(this));
    saveMapItem.setText("Save Map");
    saveMapItem.addActionListener(new DMapSaveItemListener(this));
    statusPanel.setLayout(statusLayout);
    statusLabel.setFont(new Font("SansSerif", Font.PLAIN, 11));
    statusLabel.setText(" Status: ");
    statusField.setBackground(Color.white);
    statusField.setForeground(Color.blue);
    statusField.setAlignmentY(0.5F);
    statusField.setBorder(BorderFactory.createLoweredBevelBorder());
    statusField.setEditable(false);
    statusField.setText(" Ready..");
    iconPanel.setLayout(iconGridLayout);
    loadingLabel.setBorder(BorderFactory.createRaisedBevelBorder());
    toolPanel.setMinimumSize(new Dimension(50, 24));
    saveMapAsItem.setText("Save Map as ..");
    saveMapAsItem.addActionListener(new DMapSaveAsItemListener(this));
    liveStatButton.setMargin(new Insets(0, 0, 0, 0));
    liveStatButton.setBorderPainted(false);
    importButton.setBorderPainted(false);
    importButton.setMargin(new Insets(0, 0, 0, 0));
    saveButton.setBorderPainted(false);
    saveButton.setMargin(new Insets(0, 0, 0, 0));
    startButton.setBorderPainted(false);
    startButton.setMargin(new Insets(0, 0, 0, 0));
    stopButton.setBorderPainted(false);
    stopButton.setMargin(new Insets(0, 0, 0, 0));
    zoomInButton.setBorderPainted(false);
    zoomInButton.setMargin(new Insets(0, 0, 0, 0));
    zoomOutButton.setBorderPainted(false);
    zoomOutButton.setMargin(new Insets(0, 0, 0, 0));
    zoomFitButton.setBorderPainted(false);
    zoomFitButton.setMargin(new Insets(0, 0, 0, 0));
    blockedButton.setBorderPainted(false);
    blockedButton.setMargin(new Insets(0, 0, 0, 0));
    lockButton.setBorderPainted(false);
    lockButton.setMargin(new Insets(0, 0, 0, 0));
    printMapItem.setText("Print Map");
    printMapItem.addActionListener(new PrintMapAction(this));
    lockApItem.setText("Lock AP");
    lockApItem.addActionListener(new DMapLockItemListener(this));
    lockButton.addActionListener(new DMapLockButtonListener(this));
    transparencyItem.setText("Background Transparency");
    transparencyItem.addActionListener(new TransparencyListener(this));
    getContentPane().add(mainPanel);

    // Item order is relied on elsewhere: indexes 0 to 2 (Show Properties, Web-Based Config, Live
    // Stat) are toggled by handleMouseClick, and the labels double as the action commands compared
    // in handlePopupAction.
    popupMenu = new PopupMenu();
    popupMenu.addActionListener(new DMapPopupMenuListener(this));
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
    statusPanel.add(statusLabel, BorderLayout.WEST);
    statusPanel.add(statusField, BorderLayout.CENTER);
    statusPanel.add(iconPanel, BorderLayout.EAST);
    // The vendor-only filter starts on; startScan passes its state to the DiscoveryServer.
    vendorOnlyItem.setSelected(true);
    iconPanel.add(loadingLabel, null);
    toolPanel.add(toolBar, BorderLayout.WEST);

    //.............tips .........
    saveButton.setToolTipText("Save Map");
    zoomOutButton.setToolTipText("Zoom Out");
    zoomFitButton.setToolTipText("Zoom Fit");
    zoomInButton.setToolTipText("Zoom In");
    importButton.setToolTipText("Import Background Image");
    startButton.setToolTipText("Start Scan");
    stopButton.setToolTipText("Stop Scan");
    lockButton.setToolTipText("Lock AP");
    blockedButton.setToolTipText("Show Blocked-List");
    liveStatButton.setToolTipText("Open Live Stat Window");

    //.............set tools .........
    toolBar.add(importButton, null);
    toolBar.add(saveButton, null);
    toolBar.addSeparator();
    toolBar.add(startButton, null);
    toolBar.add(stopButton, null);
    toolBar.addSeparator();
    toolBar.add(zoomInButton, null);
    toolBar.add(zoomOutButton, null);
    toolBar.add(zoomFitButton, null);
    toolBar.add(lockButton, null);
    toolBar.addSeparator();
    toolBar.add(blockedButton, null);
    toolBar.add(liveStatButton, null);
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
    settingsMenu.add(broadcastIpItem);
    settingsMenu.add(snmpCommunityItem);
    settingsMenu.add(broadcastPortItem);
    settingsMenu.add(nmsPortItem);
    settingsMenu.add(scanIntervalMenu);
    settingsMenu.addSeparator();
    settingsMenu.add(blockListItem);
    settingsMenu.addSeparator();
    settingsMenu.add(transparencyItem);
    settingsMenu.add(scanOptionMenu);
    scanOptionMenu.add(vendorOnlyItem);
    scanOptionMenu.add(includeDiscoveryItem);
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
    // Sizes the map pane and refreshes the scroll pane once everything has been added.
    mapPane.mapresize();
    mapScroll.revalidate();
    repaint();
  }

  /**
   * Rescales the map to factor percent of its current size (200 doubles, 50 halves) and returns
   * false, changing nothing, when mapPane.mapzoom refuses the scale.
   */
  final boolean zoomTo(double factor, boolean zoomOnly) {
    // Scroll positions are read before the rescale so DMapContainerZoomTask can later restore them
    // scaled by the same factor.
    int horizontalValue = mapScroll.getHorizontalScrollBar().getValue();
    int verticalValue = mapScroll.getVerticalScrollBar().getValue();
    double scaleFactor = factor / 100D;

    if (!mapPane.mapzoom(scaleFactor, mapScroll.getSize()))
      return false;

    mapScroll.revalidate();
    // The pane is taken out of the scroll pane, resized and replotted, then put back into the
    // viewport so the view picks up its new size.
    mapScroll.remove(mapPane);
    mapPane.mapresize();
    // Node positions are multiplied by the same scale factor, so they stay at the same place on
    // the scaled background.
    replot(scaleFactor);
    mapPane.repaint();
    mapScroll.getViewport().add(mapPane);
    // zoomFitAction passes true because it sets the scroll position itself after its zoom loop.
    if (zoomOnly) // if just need to zoom
      return true;

    SwingUtilities.invokeLater(new DMapContainerZoomTask(this,
        horizontalValue, scaleFactor, verticalValue));
    return true;
  }

  /**
   * Fits the view to the map's contents; the component count includes the info box at index 0, so
   * 1 means no nodes and 2 means exactly one node.
   */
  public void zoomFitAction() {
    int count = mapPane.getComponentCount();
    // With no nodes, the map is fitted to the viewport; e.g. a viewport of 800x600 is not taller
    // than wide, so a mapWidth of 1600 gives factor 0.5 and zoomTo(50).
    if (count == 1) {
      double factor = 0.0D;
      Dimension d = mapScroll.getSize();
      if (d.getWidth() < d.getHeight())
        factor = d.getHeight() / mapPane.mapHeight;
      else
        factor = d.getWidth() / mapPane.mapWidth;

      zoomTo(factor * 100D, false);
      return;
    }
    // With one node, the viewport is scrolled so that node sits at its centre; the zoom is left
    // unchanged.
    if (count == 2) {
      mapScroll.getHorizontalScrollBar().setValue(
          (int) (mapPane.getComponent(1).getLocation().getX() -
          (mapScroll.getSize().getWidth() / 2D)));

      mapScroll.getVerticalScrollBar().setValue(
          (int) (mapPane.getComponent(1).getLocation().getY() -
          (mapScroll.getSize().getHeight() / 2D)));

      revalidate();
      return;
    }

    double factor = 0.0D;
    int leftIndex = 1;
    int rightIndex = 1;
    int bottomIndex = 1;
    int topIndex = 1;
    Component components[] = mapPane.getComponents();
    Point location = components[1].getLocation();
    double left = location.getX();
    double right = location.getX();
    double bottom = location.getY();
    double top = location.getY();

    // Finds the extreme nodes; "bottom" ends up holding the smallest Y and "top" the largest,
    // since screen Y grows downward, and ties go to the later index because of <= and >=.
    for (int i = 2; i < count; i++) {
      Point loc = components[i].getLocation();
      if (loc.getX() <= left) {
        left = loc.getX();
        leftIndex = i;
      }
      if (loc.getX() >= right) {
        right = loc.getX();
        rightIndex = i;
      }
      if (loc.getY() <= bottom) {
        bottom = loc.getY();
        bottomIndex = i;
      }
      if (loc.getY() >= top) {
        top = loc.getY();
        topIndex = i;
      }
    }

    // Both pairs of indexes coincide only when every node shares the same position, in which case
    // the view centres on the first node as in the one-node case.
    if ((rightIndex == leftIndex) && (bottomIndex == topIndex)) {
      mapScroll.getHorizontalScrollBar().setValue(
          (int) (mapPane.getComponent(1).getLocation().getX() -
          (mapScroll.getSize().getWidth() / 2D)));

      mapScroll.getVerticalScrollBar().setValue(
          (int) (mapPane.getComponent(1).getLocation().getY() -
          (mapScroll.getSize().getHeight() / 2D)));

      revalidate();
      return;
    }

    int xLeft = leftIndex;
    int yLeft = bottomIndex;
    double sigX = 0.0D;
    double sigY = 0.0D;
    // Repeatedly zooms so the spread of nodes plus a 100-pixel margin fills the viewport on the
    // tighter axis; e.g. width 800 and an x span of 350 give 800/450, about 1.78, and the next
    // pass sees the enlarged span. The loop ends when the factor is exactly 1.0 or zoomTo reports
    // a refused zoom.
    while (factor != 1.0D) {
      // Components are fetched again each pass because zoomTo has moved them.
      Component comp[] = mapPane.getComponents();
      sigX = mapScroll.getWidth() /
          ((comp[rightIndex].getX() - comp[leftIndex].getX()) + 100D);
      sigY = mapScroll.getHeight() /
          ((comp[topIndex].getY() - comp[bottomIndex].getY()) + 100D);
      factor = (sigX <= sigY) ? sigX : sigY;
      boolean zoomed = zoomTo(factor * 100D, true);
      mapPane.setSize(mapPane.getPreferredSize());
      mapPane.revalidate();

      if (!zoomed)
        break;
    }
    repaint();
    revalidate();

    // Scrolling is deferred until after the layout updates, aimed at the left-most node index and
    // the node with the smallest Y.
    SwingUtilities.invokeLater(new DMapContainerScrollTask(this, xLeft, yLeft));
  }

  /**
   * Serialises each node as one line of ten "$$"-separated fields: name, operating mode, four SNMP
   * key fields passed through profileLog.scrambleKey, SNMP version, X, Y and label.
   */
  private StringBuffer buildSaveText() {
    // Positions are stored in relative units, X in 1/200 of the map width and Y in 1/100 of its
    // height; e.g. a 1000x500 map and a node at (150, 100) give X (150+50)/5 = 40 and Y 100/5 =
    // 20.
    double unit_x = mapPane.getMapSize().getWidth() / 200D;
    double unit_y = mapPane.getMapSize().getHeight() / 100D;
    StringBuffer newProfile = new StringBuffer("");
    int count = mapPane.getComponentCount();
    // Used as per-node scratch storage, one column per component index; the info box's column is
    // left empty.
    String coordinates[][] = new String[10][count];

    for (int i = 0; i < count; i++) {
      if (mapPane.getComponent(i).getName().equals("RouteBox"))
        continue;
      DApUnit apUnit = (DApUnit) mapPane.getComponent(i);
      coordinates[0][i] = apUnit.getName();
      coordinates[1][i] = apUnit.getOperatingMode() + "";
      coordinates[2][i] = apUnit.getCommunity();
      coordinates[3][i] = apUnit.getPrincipal();
      coordinates[4][i] = apUnit.getPassWD();
      coordinates[5][i] = apUnit.getPrivWD();
      coordinates[6][i] = String.valueOf(apUnit.getVersion());
      coordinates[7][i] = String.valueOf((apUnit.getLocation().getX() + 50.0D) / unit_x);
      coordinates[8][i] = String.valueOf(apUnit.getLocation().getY() / unit_y);
      coordinates[9][i] = apUnit.getLabelName();
      newProfile.append(coordinates[0][i] + "$$" + coordinates[1][i] + "$$" +
                        profileLog.scrambleKey(coordinates[2][i], true) + "$$" +
                        profileLog.scrambleKey(coordinates[3][i], true) + "$$" +
                        profileLog.scrambleKey(coordinates[4][i], true) + "$$" +
                        profileLog.scrambleKey(coordinates[5][i], true) + "$$" +
                        coordinates[6][i] + "$$" + coordinates[7][i] + "$$" +
                        coordinates[8][i] + "$$" + coordinates[9][i] + "\n");

    }
    return newProfile;
  }

  /**
   * Adds AP units from a table of node records: [1] name, [2]-[5] SNMP keys,
   * [6] SNMP version, [7]/[8] relative position, [10] label.
   * @param intInfo Object[][]
   */
  public void addNodes(Object intInfo[][]) {
    // The row count comes from the length of column 0, and every other column read below must be
    // at least that long.
    int count = intInfo[0].length;
    for (int i = 0; i < count; i++) {
      Object name = intInfo[1][i];
      Object community1 = intInfo[2][i];
      Object principal1 = intInfo[3][i];
      Object passwd1 = intInfo[4][i];
      Object privwd1 = intInfo[5][i];
      int version1 = Integer.parseInt(intInfo[6][i].toString());
      double x1 = Double.parseDouble(intInfo[7][i].toString());
      double y1 = Double.parseDouble(intInfo[8][i].toString());
      Object label1 = intInfo[10][i];
      // Converts saved relative units back to pixels; e.g. a map width of 1000 and a saved X of 40
      // give 40 * 5 = 200.
      double ratio_x = mapPane.getMapSize().getWidth() / 200D;
      double ratio_y = mapPane.getMapSize().getHeight() / 100D;
      double mapX, mapY;

      // A saved position of (0, 0) means unplaced, so the node goes to the same default spot (42,
      // 0) that addNode uses.
      if (x1 == 0.0 && y1 == 0.0) {
        mapX = 42.0D;
        mapY = 0.0D;
      }
      else {
        mapX = x1 * ratio_x;
        mapY = y1 * ratio_y;
      }

      // A node is skipped when its exact name or the name with a leading "*" is in the block list.
      if (blockedList.contains(name) || blockedList.contains("*" + name))
        continue;

      DApUnit duplicatedAP;
      if ((duplicatedAP = mapPane.getComponent_D(name.toString())) != null) {
        // A node that is already on the map and in mode 0 is reported as found again; either way
        // it ends in mode 0.
        if (duplicatedAP.getOperatingMode() == 0) {
          duplicatedAP.setOperatingMode(0);

          mainFrame.setStatusMsg(getName(),
              "New Node Found: " + name, 0);

          foundCount++;

        }
        duplicatedAP.setOperatingMode(0);
        duplicatedAP.changeLabelStat(labelStat);
      }
      else { // add APUnit
        // Loaded nodes start in mode 0, which the popup menu, double-click and getActiveNodeList
        // treat as not answering until addNode switches them to -1.
        newNode = new DApUnit(mapX, mapY, name.toString(), 0, this);
        newNode.addMouseListener(new NodeMouseListener(this));
        newNode.setSNMPKey(version1, community1, principal1, passwd1, privwd1);
        mapPane.add(newNode);
        newNode.setLabelName(label1.toString());
        newNode.changeLabelStat(labelStat);
        mainFrame.setStatusMsg(getName(),
            "New Node Found: " + name, 0);

        foundCount++;
        mapPane.repaint();
      }
    }
  }

  /**
   * The MAC is only set when the node ends up on the map; a blocked name is never added, so the
   * lookup then finds nothing.
   */
  public void addNode(String masterName, String lastUpdate, String masterMac) {
    addNode(masterName, lastUpdate);
    DApUnit master;
    if ( (master = mapPane.getComponent_D(masterName)) != null)
      master.setMacIfEmpty(masterMac);
  }

  /*
     Adds a node to the map, or marks an existing one as up
   */

  public void addNode(String masterName, String lastUpdate) {

    double mapWidth = mapPane.getMapSize().getWidth();
    double mapHeight = mapPane.getMapSize().getHeight();

    if (blockedList.contains(masterName)) {
      return;
    }

    DApUnit master;
    if ( (master = mapPane.getComponent_D(masterName)) != null) {
      // Mode 0 marks a node as down or not yet confirmed; moving it to -1 counts it as found for
      // the next setReturn report.
      if (master.getOperatingMode() == 0) {
        master.setOperatingMode( -1);
        mainFrame.setStatusMsg(getName(),
                               "New Node Found: " + masterName, 0);
        foundCount++;
      }

      master.setLastUpdate(lastUpdate);
      // The node's interface MACs are recorded so later neighbour data in addCmd can be resolved
      // back to this node.
      recordIpMacPairs(master.getInterfaceMacs(), masterName);
      master.changeLabelStat(labelStat);
    }
    else { // add APUnit
      newNode = new DApUnit(42, 0D, masterName, -1, this);
      newNode.addMouseListener(new NodeMouseListener(this));
      mapPane.add(newNode);
      mainFrame.setStatusMsg(getName(),
                             "New Node Found: " + masterName, 0);
      foundCount++;
      newNode.setLastUpdate(lastUpdate);
      recordIpMacPairs(newNode.getInterfaceMacs(), masterName);
      // New nodes get the label "Undefined" until a display name is set.
      newNode.setLabelName("Undefined");
      newNode.changeLabelStat(labelStat);
      mapPane.revalidate();
      mapPane.repaint();
    }
    setStatus(masterName + " found...");
    // Redraws so links to this node appear.
    draw();
  }

  /**
   * parse stationID of master node, make the connection if the matching is found. We also add a stamp for quering
   * @param content String
   * @param stationID String
   */
  public void addCmd(String content, String stationID) {
    DApUnit master;
    if ( (master = mapPane.getComponent_D(stationID)) != null) {
      int placed = 0;
      for (int i = 0; i < queryRecords.size(); i++) {
        TimestampedString scheduledTime;
        if ( (scheduledTime = (TimestampedString) queryRecords.get(i)).text.equals(stationID)) {
          scheduledTime.timeMillis = System.currentTimeMillis();
          placed = 1;
          break;
        }
      }
      if (placed == 0)
        queryRecords.add(new TimestampedString(stationID));

      Vector load = master.extractRawData(content);
      boolean exist = false;

      for (int i = 0; i < load.size(); i++) {
        exist = false;
        String item = load.get(i).toString();

        // Each raw entry is "mac.suffix", e.g. "00:11:22:33:44:55.3"; an entry whose suffix is "0"
        // adds no link.
        String connection[] = item.split("\\.");
        if (connection[1].equals("0"))
          continue;

        // A MAC that matches no recorded node interface yields null and adds no link.
        String opponentIp = ipForMac(connection[0]);
        if (opponentIp != null) {
          for (int j = 0; j < linkList.size(); j++) {
            if (linkList.get(j).equals(stationID + "=" + opponentIp) ||
                linkList.get(j).equals(opponentIp + "=" + stationID)) {
              exist = true;
              break;
            }
          }

          // A link is added only if it is not already there in either order and the neighbour node
          // is not in mode 0.
          if (!exist) {
            if (mapPane.getComponent_D(opponentIp).getOperatingMode() != 0)
              linkList.add(stationID + "=" + opponentIp);
          }
        }
        draw();
      }
    }
  }

  /**
   * get the AP whose recorded interface MAC equals the given address
   * @param mac String
   * @return String
   */
  private String ipForMac(String mac) {
    String matched = null;
    for (int j = 0; j < ipMacList.size(); j++) {
      String masterInfo = ipMacList.get(j).toString();
      String pair[] = masterInfo.split("=");
      if (mac.equals(pair[1])) { // check for masterMAC
        matched = pair[0];
        break;
      }
    }
    return matched;
  }

  /**
   * Adds one "node=mac" entry per non-empty interface MAC, with spaces replaced by colons (e.g.
   * "00 11 22 33 44 55" becomes "00:11:22:33:44:55"); entries already present are not added again.
   */
  private void recordIpMacPairs(Vector ifmac, String staID) {
    String masterID = null;
    for (int j = 0; j < ifmac.size(); j++) {
      if (!ifmac.get(j).equals("")) {
        masterID = staID + "=" + ifmac.get(j).toString().replaceAll(" ", ":");
        if (!ipMacList.contains(masterID))
          ipMacList.add(masterID);
      }
    }
  }

  /**
   * Multiplies every node's stored map position by ratio, skipping the info box, and then redraws
   * the links to match.
   */
  public void replot(double ratio) {
    int count = mapPane.getComponentCount();
    for (int i = 0; i < count; i++) {
      if (mapPane.getComponent(i).getName().equals("RouteBox"))
        continue;
      DApUnit p = (DApUnit) mapPane.getComponent(i);
      p.setMapPosition(p.getMapX() * ratio, p.getMapY() * ratio);
    }
    draw();
  }

  public DApUnit getDApUnit(String ipID) {
    return mapPane.getComponent_D(ipID);
  }

  public boolean getLocked() {
    return locked;
  }

  /**
   * here we manage mouse behavior for this Internal Frame
   * @param e MouseEvent
   */
  final void handleMouseClick(MouseEvent e) {
    routeBox.setVisible(false);
    if (e.isMetaDown()) {
      // An AWT PopupMenu has to belong to a component before it can be shown, so it is attached to
      // this frame here.
      this.add(popupMenu);
      // For a node in mode 0, Show Properties, Web-Based Config and Live Stat are disabled.
      if ( ( (DApUnit) e.getComponent()).getOperatingMode() == 0) {
        popupMenu.getItem(0).setEnabled(false);
        popupMenu.getItem(1).setEnabled(false);
        popupMenu.getItem(2).setEnabled(false);
      }
      else {
        popupMenu.getItem(0).setEnabled(true);
        popupMenu.getItem(1).setEnabled(true);
        popupMenu.getItem(2).setEnabled(true);
      }
      // The popup carries the node name so handlePopupAction knows which node was clicked.
      popupMenu.setName(e.getComponent().getName());
      popupMenu.show(e.getComponent(), e.getX(), e.getY());
      super.processMouseEvent(e);
    }
    else if (e.getClickCount() == 2) {
      DApUnit node = mapPane.getComponent_D(e.getComponent().getName());
      // A node in mode 0 is not queried for details.
      if (node.getOperatingMode() == 0)
        return;
      mainFrame.downloadDetails(e.getComponent().getName(),
                                node.getCommunity(),
                                node.getPrincipal(),
                                node.getPassWD(),
                                node.getPrivWD(),
                                node.getVersion(),
                                node.getOperatingMode());
      mainFrame.showL2Properties(toIpList(node.getMacList()), "IP Address");
    }
  }

  /** highlights the links of the AP and, if enabled, shows its
      neighbour info box.
      @param e MouseEvent
   */
  final void showNeighbourInfo(MouseEvent e) {
    String ipAddress = e.getComponent().getName();
    DApUnit node;
    mapPane.setHighLightIP(ipAddress);
    // Highlighting and redraw happen even when the info box is switched off.
    draw();

    if (!popupInfoItem.isSelected())
      return;
    if ( ( (DApUnit) e.getComponent()).getOperatingMode() == 0)
      return;
    node = getDApUnit(ipAddress);
    Vector tmpVector = toIpList(node.getMacList());
    ipAddress = ipAddress.equals("") ? "Unknown" : ipAddress;
    routeBox.setText("");
    routeBox.appendYellow(ipAddress + "\n\r");
    routeBox.appendYellow("MAC: " + node.getMacAddress() + "\n\r");
    routeBox.appendRed(" (Last Update: " + node.getLastUpdate() + ")\n\r");
    if (tmpVector.size() != 0) {

      String item = null;
      for (int i = 0; i < tmpVector.size(); i++) {
        item = tmpVector.get(i).toString();
        if (item.equals("")) {
          routeBox.appendCyan("- no neighbour -\n\r");
          break;
        }
        routeBox.appendCyan("-> " + item.substring(0, item.lastIndexOf(".")) + "\n\r");
      }
    }
    else {
      routeBox.appendRed(" - No Topology Read -\n\r");
    }
    // Box height is 67 pixels plus 12 per neighbour entry; e.g. three entries give 103.
    int h = 67 + (tmpVector.size() * 12);
    int addX, x = node.getX() + 58,
        addY, y = node.getY() + 5;
    // The box sits 58 pixels right of the node but is shifted left if it would pass the pane's
    // right edge; e.g. pane width 800 and node X 650 give x 708, overflow 58, so x becomes 650.
    if ( (addX = (x + 150) - (int) mapPane.getPreferredSize().getWidth()) >= 0) {
      x = x - addX;
    }
    // The same correction keeps the box above the pane's bottom edge.
    if ( (addY = (y + h) - (int) mapPane.getPreferredSize().getHeight()) >= 0) {
      y = y - addY;
    }

    routeBox.setSize(new Dimension(150, h));
    routeBox.setLocation(x, y);
    routeBox.setBackground(new Color(0.0F, 0.0F, 1.0F, 0.6F));
    routeBox.setVisible(true);

    // The repaint is queued so it runs after the box's size and location changes have been
    // processed.
    SwingUtilities.invokeLater(new DMapContainerRepaintTask(this));
  }

  /**
   * this method will be called when the popup menu is selected
   * @param e ActionEvent
   */
  final void handlePopupAction(ActionEvent e) {
    String APName = ( (PopupMenu) e.getSource()).getName();
    String cmd = e.getActionCommand();

    if (cmd.equals("Web-Based Config")) {
      BrowserTool nBrowserTool;
      URL goingTo;
      try {
        nBrowserTool = new BrowserTool();
        goingTo = new URL("https://" + APName);
        try {
          // setFollowRedirects is static, so this turns off redirect following for every
          // HttpURLConnection in the JVM, not just this probe.
          HttpURLConnection.setFollowRedirects(false);
          HttpURLConnection con = (HttpURLConnection) goingTo.openConnection();
          // A HEAD request checks whether HTTPS answers; only a ConnectException switches the URL
          // to plain HTTP, while any other failure keeps the HTTPS URL.
          con.setRequestMethod("HEAD");
          System.err.println(con.getResponseCode() == HttpURLConnection.HTTP_OK);
        }
        catch (ConnectException ce) {
          // fall back to plain HTTP when HTTPS cannot be reached
          goingTo = new URL("http://" + APName);
        }
        catch (Exception ex) {
        }
      }
      catch (Exception ex) {
        // Failure to create the browser tool or the first URL aborts the action.
        ex.printStackTrace();
        return;
      }
      try {
        nBrowserTool.showURL(goingTo);
      }
      catch (IOException ex) {
        ex.printStackTrace();
        JOptionPane.showMessageDialog(DMapContainer.this, ex.getMessage(),
                                      "Error", JOptionPane.ERROR_MESSAGE);
      }
    }
    else if (cmd.equals("Live Stat")) {
      DApUnit node = getDApUnit(APName);
      StatWatcher sw = new StatWatcher(mainFrame.getthis(), node.getTarget());
      centerWindow(sw);
    }
    else if (cmd.equals("Delete from Map")) {
      int answer;
      // The node is removed only after a Yes answer; closing the dialog counts as No.
      if ( (answer = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove this AP\n from the map?",
                                                   "Remove?", JOptionPane.YES_NO_OPTION,
                                                   JOptionPane.WARNING_MESSAGE))
          == JOptionPane.YES_OPTION) {
        mapPane.remove(mapPane.getComponent_D(APName));
        setStatus(APName + " removed from map");
        mainFrame.setStatusMsg("Event Log",
                               getName() + ": 1 node removed",
                               1);
        mainFrame.setStatusMsg(getName(),
                               APName + " removed from map",
                               1);

        // Links and MAC records of the removed node are dropped so draw() no longer shows its
        // links.
        removeNodeRecords(APName);
        draw();
        revalidate();
      }
    }
    else if (cmd.equals("Show Properties")) {
      DApUnit node = getDApUnit(APName);
      // Same mode-0 rule as the double click in handleMouseClick.
      if (node.getOperatingMode() == 0)
        return;
      mainFrame.downloadDetails(APName,
                                node.getCommunity(),
                                node.getPrincipal(),
                                node.getPassWD(),
                                node.getPrivWD(),
                                node.getVersion(),
                                node.getOperatingMode());
      mainFrame.showL2Properties(toIpList(node.getMacList()), "IP Address");
    }
    else if (cmd.equals("Change v2c Community")) {
      CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP SNMP Community", 2, this);
      cp.setApCommunityPrompt(APName);
      centerWindow(cp);
    }
    else if (cmd.equals("Change v3 Passwords")) {
      PasswordsPrompt pp = new PasswordsPrompt(mainFrame.getthis(), "AP SNMP Passwords", 1, this);
      pp.setApAddress(APName);
      centerWindow(pp);
    }
    else if (cmd.equals("Change Display Name")) {
      CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "AP Display Name", 4, this);
      cp.setApDisplayNamePrompt(APName);
      centerWindow(cp);
    }

  }

  /*
   * convert mac to ip according to matching list
   * @param macList Vector
   * @return Vector
   */

  private Vector toIpList(Vector macList) {
    Vector tmpVec = new Vector();
    for (int i = 0; i < macList.size(); i++) {
      String[] mac = macList.get(i).toString().split("\\.");
      String ip = null;
      if ( (ip = ipForMac(mac[0])) != null && !mac[1].equals("0"))
        tmpVec.add(ip + "." + mac[1]);
    }

    return tmpVec;
  }

  /**
   * get the active (not blocked, not down) nodes of this map as name@host
   * @return Object[]
   */
  public Object[] getActiveNodeList() {
    int count = mapPane.getComponentCount();
    Vector v = new Vector();
    for (int i = 0; i < count; i++) {
      String nodeName = mapPane.getComponent(i).getName();
      if (nodeName.equals("RouteBox")) {
        continue;
      }

      if (blockedList.contains(nodeName))
        continue;

      if ( ( (DApUnit) mapPane.getComponent(i)).getOperatingMode() == 0)
        continue;
      String ip = ( (DApUnit) mapPane.getComponent(i)).getTargetHost();
      v.addElement(nodeName + "@" + ip);
    }
    return v.toArray();
  }

  /**
   * reloads the link details and the details of every node, then refreshes the nodes
   */
  public void refreshMapAndLink() {
    mapPane.loadLinkDetails();
    int count = mapPane.getComponentCount();

    for (int i = 0; i < count; i++) {
      if (mapPane.getComponent(i).getName().equals("RouteBox"))
        continue;
      ( (DApUnit) mapPane.getComponent(i)).loadNodeDetails();
      ( (DApUnit) mapPane.getComponent(i)).refreshDisplay();
    }
    mapPane.revalidate();
  }

  /**
   * Saves under ./Map, asking once per frame whether to overwrite an existing file; a refused
   * confirmation leaves firstSave set, so the next save asks again.
   */
  final void saveMap() {
    if (firstSave) {
      // The first four characters of the frame name are dropped, e.g. "[EZ]Lab" gives "Lab".
      String mapName = getName().substring(4);
      File f = new File("./Map/" + mapName + ".ezmap");
      int choice = JOptionPane.YES_OPTION;

      if (f.exists()) {
        choice = JOptionPane.showConfirmDialog(this, "The map of \"" + mapName + "\" is existing."
            + "\nAre you sure you want to overwrite it?", "Map Profile Exist",
            JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
      }
      // The dialog offers OK and Cancel, so any answer but OK (including closing it) cancels the
      // save.
      if (choice != JOptionPane.OK_OPTION)
        return;

      firstSave = false;
    }

    String mapName = getName();
    // The text after "[EZ]" becomes both the saved map name and the file path under ./Map.
    mapName = mapName.substring(mapName.indexOf("[EZ]") + 4);
    if (!profileLog.saveEzMap(mapName, mapPane.getImagePath(), port, nmsPort, scanInterval,
                         initCommunity, broadcastIp,
                         vendorOnlyItem.isSelected(), includeDiscoveryItem.isSelected(), buildSaveText(),
                         blockedList, "./Map/" + mapName)) {
      JOptionPane.showMessageDialog(this, "The map of \"" + mapName + "\" could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }
    setStatusMsg("Map is saved.", 2);
  }

  /**
   * Clears the status tab, stops scan threads if a scan was ever started, empties the nodes and
   * frame, and finally asks the main frame to drop this map.
   */
  final void closeMap() {
    mainFrame.resetStatusTab(getName());
    mainFrame.setStatusMsg("Event Log", "EZ-Map Removed: '" + getName() + "'", 2);

    // discoveryServer is non-null once any scan has started, which is also when scanThread and
    // eztpServer exist.
    if (discoveryServer != null) {
      discoveryServer.stopScan();
      scanThread.interrupt();
      eztpServer.interrupt();
    }
    clearNodeChildren();
    removeAll();
    loadingAnimator.stopAnimation();
    mainFrame.removeMe(this);
  }

  /**
   * Starts at index 1 to skip the info box and casts every later child to DApUnit, so mapPane must
   * hold only nodes after index 0.
   */
  private void clearNodeChildren() {
    DApUnit apUnit;
    int count = mapPane.getComponentCount();

    for (int i = 1; i < count; i++) {
      apUnit = (DApUnit) mapPane.getComponent(i);
      apUnit.removeAll();
    }
  }

  /**
   * Starts a scan unless one is running; fresh servers are created each time with the current
   * port, broadcast address, community, interval and filter settings.
   */
  final void startScan() {
    if (scanning)
      return;

    setStatus(" Starting Scan...");
    if (!scanning) {
      scanning = true;
      mainFrame.setStatusMsg(getName(),
                             "Starting scan...", 0);
      eztpServer = new EZTPServer(this, nmsPort);
      eztpServer.start();
      foundCount = 0;
      discoveryServer = new DiscoveryServer(this);
      discoveryServer.prepareScan(broadcastIp, initCommunity,
                                  scanInterval, port);
      discoveryServer.setFilter(vendorOnlyItem.isSelected());
      discoveryServer.enableAPD(includeDiscoveryItem.isSelected());
      scanThread = new Thread(discoveryServer);
      scanThread.start();
      // A new animator is needed because the previous thread may already have been started and
      // cannot run again.
      loadingAnimator = new LoadingAnimationThread();
      loadingAnimator.attachLabel(loadingLabel);
      loadingAnimator.start();
    }
  }

  /**
   * Only acts while scanning; the actual shutdown is done by StopAction.
   */
  final void stopScan() {
    if (!scanning)
      return;
    setStatus("Stopping Scan...");
    StopAction();
  }

  public void draw() {
    mapPane.draw2(linkList, false);
    mapPane.repaint();
  }

  public void setStatus(String statusMsg) {
    statusField.setText(statusMsg);
  }

  public String getMCName() {
    return getName();
  }

  /**
   * Takes the given vector as the block list itself, then removes every listed node that is on the
   * map along with its links and MAC records.
   */
  public void setList(Vector list) {
    blockedList = list;
    DApUnit b = null;

    for (int i = 0; i < blockedList.size(); i++) {
      String ip = blockedList.get(i).toString();
      if ( (b = mapPane.getComponent_D(ip)) != null) {
        removeNodeRecords(ip);
        mapPane.remove(b);
        mainFrame.setStatusMsg(getName(),
                               ip + " is blocked!", 1);
      }
    }

    draw();
    revalidate();
    // The logged count is the size of the whole list, including entries that matched no node on
    // the map.
    if (blockedList.size() > 0) {
      mainFrame.setStatusMsg("Event Log",
                             getName() + ": " + blockedList.size() + " nodes blocked!",
                             1);
    }
  }

  /**
   * utility for centering a window on the screen and showing it
   * @param w Window
   */
  static void centerWindow(Window w) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    Dimension frameSize = w.getSize();
    if (frameSize.height > screenSize.height) {
      frameSize.height = screenSize.height;
    }
    if (frameSize.width > screenSize.width) {
      frameSize.width = screenSize.width;
    }
    w.setLocation( (screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
    w.validate();
    w.setVisible(true);
  }

  /**
   * Opens the block-list dialog with the current node names and block list, and gives it a
   * reference to this frame.
   */
  final void openBlockList() {
    BlockList bl = new BlockList(mainFrame.getthis(), "Block List", true);
    bl.setSize(new Dimension(400, 250));
    Vector list = new Vector();

    int count = mapPane.getComponentCount();
    for (int i = 0; i < count; i++) {
      if (mapPane.getComponent(i).getName().equals("RouteBox"))
        continue;
      list.add(mapPane.getComponent(i).getName());
    }
    bl.refreshLists(list, blockedList);
    bl.dMapContainer = this;
    centerWindow(bl);
  }

  /**
   * Clears the scanning flag, logs the stop, then stops the discovery scan, interrupts both server
   * threads and stops the loading animation.
   */
  public void StopAction() {
    if (!scanning)
      return;

    scanning = false;
    mainFrame.setStatusMsg(getName(),
                           "Scan Stopping..",
                           1);
    mainFrame.setStatusMsg("Event Log",
                           getName() + ": Scan Stopping...",
                           1);
    if (discoveryServer != null) {
      discoveryServer.stopScan();
      scanThread.interrupt();
      eztpServer.interrupt();
    }
    loadingAnimator.stopAnimation();
  }

  /**
   * import the background image
   */
  final void importBackground() {
    JFileChooser fc = new JFileChooser("img/");
    fc.setAcceptAllFileFilterUsed(false);
    fc.addChoosableFileFilter(new FileExtFilter(0));
    fc.setDialogTitle("Import Background Image");

    int returnVal = fc.showOpenDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {
      String filePath = fc.getSelectedFile().getAbsolutePath();
      int value = 0;
      double ratio = 1.0D;
      // The ratio is taken from the current map width and image width before setImagePath replaces
      // the image.
      ratio = mapPane.mapWidth / mapPane.imageWidth;
      // setImagePath returns 1 for an image over 1500x1500 and 2 for one under 200x200, going by
      // the messages shown; either case leaves the map unzoomed.
      if ( (value = mapPane.setImagePath(filePath)) == 1) {
        JOptionPane.showMessageDialog(this, "The map image imported must not larger than 1500 x 1500 pixel");
        repaint();
        return ;
      }
      else if (value == 2) {
        JOptionPane.showMessageDialog(this, "The map image imported must not smaller than 200 x 200 pixel");
        repaint();
        return ;
      }
      else {
        mapPane.resetTransparency();
        if (!mapPane.mapzoom(ratio, mapScroll.getSize()))
          return ;
        mapPane.mapresize();
        repaint();
      }
    }
  }

  /**
   * The lock state is read from the button's tooltip text, so the two texts compared here must
   * match those set in jbInit and in this method.
   */
  final void toggleLock() {
    if (lockButton.getToolTipText().equals("Unlock AP")) {
      locked = false;
      lockApItem.setText("Lock AP");
      lockButton.setIcon(lockIcon);
      lockButton.setToolTipText("Lock AP");
    }
    else if (lockButton.getToolTipText().equals("Lock AP")) {
      locked = true;
      lockApItem.setText("Unlock AP");
      lockButton.setIcon(unlockIcon);
      lockButton.setToolTipText("Unlock AP");
    }
  }

  public void setCompleteScan() {
    setStatus("Scan stopped!");
    mainFrame.setStatusMsg("Event Log", getName() + ": Scan Stopped!", 1);
    mainFrame.setStatusMsg(getName(),
                           "Scan Stopped!", 1);
  }

  /**
   * Always posts to this map's own status tab; a type of -1 keeps the message out of the Event
   * Log.
   */
  public void setStatusMsg(String s, int type) {
    mainFrame.setStatusMsg(getName(), s, type);
    if (type != -1) {
      mainFrame.setStatusMsg("Event Log",
                             getName() + ": " + s,
                             type);
    }
  }

  public Dimension getMapPreferredSize() {
    return mapPane.getPreferredSize();
  }

  /**
   * Saves under a chosen file and, if its name differs from the current map name, renames the
   * frame to "[EZ]" plus the name without extension before saving.
   */
  final void saveMapAs() {
    String oldName = getName();
    int state = 0;
    JFileChooser fc = new DMapOverwriteConfirmChooser(this, "Map/");
    String oldMapName = getName();
    oldMapName = oldMapName.substring(oldMapName.indexOf("[EZ]") + 4);

    fc.setAcceptAllFileFilterUsed(false);
    fc.addChoosableFileFilter(new FileExtFilter(6));
    // The dialog starts on the current map name, so just confirming it keeps that name.
    fc.setSelectedFile(new File(oldMapName));

    int returnVal = fc.showSaveDialog(this);
    if (returnVal == JFileChooser.APPROVE_OPTION) {

      String mapName = fc.getSelectedFile().getAbsoluteFile().getName();

      String mapPath = fc.getSelectedFile().getAbsolutePath();
      // The chosen name includes its extension, so "Lab.ezmap" differs from "Lab"; the frame is
      // renamed to "[EZ]Lab", which equals the old name, and no rename is reported.
      if (mapName.compareTo(oldMapName) != 0) {
        int findPos = 0;
        String userMapName = mapName;
        if ( (findPos = mapName.lastIndexOf(".")) != -1) {
          userMapName = userMapName.substring(0, findPos);
        }
        setName("[EZ]" + userMapName);
        setTitle(getName());
      }

      if (!profileLog.saveEzMap(mapName, mapPane.getImagePath(), port,
                           nmsPort, scanInterval,
                           initCommunity, broadcastIp,
                           vendorOnlyItem.isSelected(), includeDiscoveryItem.isSelected(), buildSaveText(),
                           blockedList, mapPath)) {
        // A failed save restores the old frame name and title.
        setName(oldName);
        setTitle(oldName);
        JOptionPane.showMessageDialog(this, "The map of \"" + mapName + "\" could not be saved.", "Error", JOptionPane.ERROR_MESSAGE);
        return;
      }
      state = 1;

    }
    // A real rename is passed to the main frame so other views follow, and it is reported instead
    // of the plain saved message.
    if (!oldName.equals(getName())) {
      mainFrame.updateCascadesName(oldName, getName());
      setStatusMsg("EZ-Map's name is changed from \"" + oldName +
                   "\" to \"" + getName() + "\" and saved.", 2);
      return ;
    }

    // state stays 0 when the dialog is cancelled, so no message is posted then.
    if (state == 1) {
      setStatusMsg("EZ-Map is saved.", 2);
    }
  }

  public void setTransparency(float value) {
    mapPane.setTranparency(value);
    mapPane.repaint();
  }

  /**
   * Opens a port prompt pre-filled with the current broadcast port.
   */
  final void promptBroadcastPort() {
    CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "Port Number", 3, this);
    cp.setPortText(String.valueOf(port));
    centerWindow(cp);
  }

  /**
   * Opens a port prompt pre-filled with the current NMS port.
   */
  public void jMenuItemNMSPort_actionPerformed(ActionEvent e) {
    CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "NMS Port Number", 7, this);
    cp.setPortText(String.valueOf(nmsPort));
    centerWindow(cp);
  }

  final void promptBroadcastIp() {
    CommunityPrompt cp = new CommunityPrompt(mainFrame.getthis(), "Broadcast IP Address", 6, this);
    cp.setIpText(broadcastIp);
    centerWindow(cp);
  }

  /**
   * Applies the vendor-only checkbox to a running scan; before any scan, startScan reads the
   * checkbox itself.
   */
  final void updateVendorFilter() {
    if (discoveryServer != null) {
      discoveryServer.setFilter(vendorOnlyItem.isSelected());
    }
  }

  /**
   * Turning on the discovery-tool method unchecks and disables the vendor-only filter; turning it
   * off re-enables the checkbox but leaves it unchecked.
   */
  final void updateDiscoveryFilter() {
    if (includeDiscoveryItem.isSelected()) {
      vendorOnlyItem.setEnabled(false);
      vendorOnlyItem.setSelected(false);
      if(discoveryServer != null)
      discoveryServer.setFilter(false);
    }
    else {
      vendorOnlyItem.setEnabled(true);
    }
    if(discoveryServer != null)
      discoveryServer.enableAPD(includeDiscoveryItem.isSelected());
  }

  /**
   * Sets the interval and selects the radio item whose text starts with the number and a space,
   * e.g. 120 selects "120 seconds"; a value not in the menu changes the interval but no selection.
   */
  public void setInterval(int interval) {
    scanInterval = interval;

    for (int i = 0; i < intervalItems.length; i++) {
      if (intervalItems[i].getText().indexOf(interval + " ") == 0)
        intervalItems[i].setSelected(true);
      else
        continue;
      break;
    }
  }

  public void setPort(int port) {
    this.port = port;
  }

  public void setNMSPort(int nmsPort) {
    this.nmsPort = nmsPort;
  }

  public void setIP(String broadcastIp) {
    this.broadcastIp = broadcastIp;
    mainFrame.setStatusMsg(getName(),
                           "Broadcast IP is changed.", 2);
    mainFrame.setStatusMsg("Event Log", getName() + ": Broadcast IP is changed.", 2);
  }

  public void setInitCommunity(String community) {
    this.initCommunity = community;
  }

  /**
   * A failed return ends the scan the same way as a user stop.
   */
  public void returnFailed() {
    StopAction();
  }

  /**
   * Handles one round's list of answering node names: every other node is moved out of the found
   * state and, unless it sent neighbour data in the last 90 seconds, checked over SNMP; nodes
   * failing the checks are then set to mode 0 and lose their links.
   */
  public void setReturn(Vector rtnInfo, boolean stations) {
    DApUnit dApUnit;
    Component list[] = mapPane.getComponents();
    Vector nowList = new Vector();

    // Starts at index 1 to skip the info box at index 0.
    for (int i = 1; i < list.length; i++) {
      dApUnit = mapPane.getComponent_D(list[i].getName());
      if (rtnInfo.contains(list[i].getName())) {
        continue; // AP found
      }

      // A node missing from this round is moved from any up mode to -1, while mode 0 stays as it
      // is.
      if (dApUnit.getOperatingMode() != 0) {
        dApUnit.setOperatingMode( -1);
      }

      TimestampedString recentOne = null;
      for (int j = 0; j < queryRecords.size(); j++) {
        if ( ( (TimestampedString) queryRecords.get(j)).text.equals(dApUnit.getTargetHost())) {
          recentOne = (TimestampedString) queryRecords.get(j);
          break;
        }
      }
      boolean currentMissing = true;

      if (recentOne != null) {
        // The node counts as missing only if its last addCmd stamp is older than 90000 ms, i.e. 90
        // seconds.
        currentMissing = recentOne.timeMillis + 90000L < System.currentTimeMillis();
      }

      if (currentMissing) {
        SnmpTarget target = dApUnit.getTarget();
        // The standard SNMP sysObjectID is read first; no answer, or the text "null", marks the
        // node down.
        target.setObjectID(".1.3.6.1.2.1.1.2.0");
        String id = target.snmpGet();
        if(id == null || id.equals("null")){
          nowList.add(list[i].getName());
          continue;
        }
        // A second, vendor-specific value is read; no answer again marks the node down.
        target.setObjectID(".1.3.6.1.4.1.14125.2.1.1.5.0");
        String name = target.snmpGet();
        if(name == null || name.equals("null")){
          nowList.add(list[i].getName());
          continue;
        }

        // vendorId is true when the object ID contains "14125" or one of two other vendor strings,
        // compared in lower case.
        boolean vendorId = id.indexOf("14125") != -1
            || id.toLowerCase().indexOf("senao") != -1
            || id.toLowerCase().indexOf("engenius") != -1;

          // A node whose second value starts with "M" is kept, but when stations is true it must
          // also have a matching vendorId; any other result marks it down.
          if ( (!name.startsWith("EOC") && name.startsWith("M"))
              && (!stations || vendorId)
             ){
            continue;
          }

        nowList.add(list[i].getName());
      }
    }

    if (foundCount > 0) {
      mainFrame.setStatusMsg("Event Log",
                             getName() + ": " + foundCount + " nodes found!", 0);
    }
    // Found and down counters restart for each round.
    foundCount = 0;
    downCount = 0;

    int length;
    if ( (length = nowList.size()) > 0) {
      for (int i = 0; i < length; i++) {
        String ip = nowList.get(i) + "";
        DApUnit currentUnit;
        // Only nodes not already in mode 0 are reported, cleared of their records and counted, so
        // a node that stays down is logged once.
        if ( (currentUnit = mapPane.getComponent_D(ip)).getOperatingMode() != 0) {
          currentUnit.setOperatingMode(0);
          mainFrame.setStatusMsg(getName(),
                                 ip + " is down!", 1);
          setStatus(ip + " is down");
          removeNodeRecords(ip);
          downCount++;
        }
      }

      if (downCount > 0) {
        mainFrame.setStatusMsg("Event Log",
                               getName() + ": " + downCount + " nodes down!", 1);
      }

    }

    draw();
  }

  /**
   * Drops the node's MAC records and every link with the node at either end; the index is stepped
   * back after each removal so the element that slides into that slot is also checked.
   */
  private void removeNodeRecords(String apName) {
    for (int i = 0; i < ipMacList.size(); i++) {
      if (ipMacList.get(i).toString().startsWith(apName + "=")) {
        ipMacList.remove(i--);
      }
    }

    for (int i = 0; i < linkList.size(); i++) {
      if (!linkList.get(i).toString().startsWith(apName + "=") && !linkList.get(i).toString().endsWith("=" + apName))
        continue;
      linkList.removeElementAt(i--);
    }
  }

  /**
   * Stores an SNMP version 1 key with the community set and the other three fields given as "-".
   */
  public void setAPV2Community(String APName, String v2Community) {
    DApUnit node = getDApUnit(APName);
    node.setSNMPKey(1, v2Community, "-", "-", "-");
  }

  public void setDisplayName(String APName, String displayName) {
    DApUnit node = getDApUnit(APName);
    node.setLabelName(displayName);
  }

  /**
   * Stores an SNMP version 3 key with user name and both passwords, and "-" as the community.
   */
  public void setAPV3Passwords(String APName, String userName, String authPassword, String privPassword) {
    DApUnit node = getDApUnit(APName);
    node.setSNMPKey(3, "-", userName, authPassword, privPassword);
  }

  public void setPAFilter(boolean log, boolean trap, boolean ipNetMask, boolean snmp, Vector fp) {}

  /**
   * The item's action command is its text, so "150 seconds" is parsed up to the first space as
   * 150.
   */
  final void applyIntervalAction(ActionEvent e) {
    String cmd = e.getActionCommand();
    int index = cmd.indexOf(" ");
    scanInterval = Integer.parseInt(cmd.substring(0, index));
  }

  public void jcheckSenao_actionPerformed(ActionEvent e) {
  }

  /**
   * Shows a dialog listing the nodes of this map.
   * @param e ActionEvent
   */
  public void jButtonStat_actionPerformed(ActionEvent e) {

    // Collects every node name, skipping the info box, for the dialog.
    Vector accessPortList = new Vector();
    int componentCount = mapPane.getComponentCount();

    for (int i = 0; i < componentCount; i++) {
      if (mapPane.getComponent(i).getName().equals("RouteBox"))
        continue;
      accessPortList.add(mapPane.getComponent(i).getName());
    }
    AvailableNodesDialog dialog = new AvailableNodesDialog(mainFrame.getthis(), accessPortList, this);
    centerWindow(dialog);
  }

  /**
   * opens a live-stat window for the named node of this map
   * @param nodeObject Object
   */
  public void openStatWatcher(Object nodeObject) {
    // A null selection or a name not on the map opens nothing.
    if(nodeObject == null)
      return;
    DApUnit node = getDApUnit(nodeObject.toString());
        if(node != null){
          StatWatcher sw = new StatWatcher(mainFrame.getthis(), node.getTarget());
          centerWindow(sw);
        }
  }

}
