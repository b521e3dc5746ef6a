package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.ui.MibTree;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.title.TextTitle;
import org.jfree.data.category.DefaultCategoryDataset;

/**
 * Listener objects created in initComponents each receive this frame and call back into the
 * methods below; fields without the private modifier can also be reached directly from other
 * classes in this package.
 */
public class MeshMainFrame extends JFrame implements InterfaceMain {

    /**
     * In code terms 0 means cascadePane is the child of mapHolder and 1 means desktopPane is; only
     * switchToTabbed and switchToDesktop change it, while the add and open methods, isTitleExist,
     * updateCascadesName and selectMapOfLogTab branch on it.
     */
    private int viewMode = 0;		// determines whether contents inside mapHolder is a cascade or a desktop
    /**
     * Mirrors beepSlider, whose range is 0 to 5; beepLevelChanged copies it on to alarmPanel, and
     * the starting value 2 matches the slider value set near the end of initComponents.
     */
    private int beepLevel = 2;
    /**
     * Mirrors msgSlider in the same way as beepLevel, with the same 0 to 5 range and starting
     * value 2; msgLevelChanged passes it to alarmPanel.
     */
    private int msgLevel = 2;
    /**
     * Position, within the container currently in mapHolder, of the map being polled for client
     * data, or -1 when none is chosen; being an index rather than a name, it is read against
     * whichever of cascadePane or desktopPane is showing.
     */
    private int selectedMapIndex = -1;
    /**
     * Picks the card pair that receives the next client data: true means properties1Panel and
     * strength1Panel, false means the pair ending in 2. switchview flips it when a download
     * starts, and setloadstatus shows the chosen pair and empties the other when loading
     * completes.
     */
    private boolean rightCardsFlag = true;
    /**
     * When false, setStatusMsg starts no Reporter thread; reportSuccess is the only setter.
     */
    private boolean reportEnabled = true;
    /**
     * Shown as a card of alarmHolder; onMibNodeSelected fills its fields and table views.
     */
    final MibPanel mibPanel = new MibPanel();
    /**
     * Also a card of alarmHolder; setStatusMsg adds local traps to it and the slider handlers pass
     * it the beep and message levels.
     */
    final AlarmPanel alarmPanel = new AlarmPanel();
    final NodeRebootWindow nodeRebootWindow = new NodeRebootWindow(this, this);
    /**
     * Supplies the MIB tree view and the selected node and module that onMibNodeSelected and
     * openSyncConfig read.
     */
    MibTree mibTree = new MibTree();
    private JTree mibTreeView;
    /**
     * Thread currently running clientInfoDownloader; startPolling replaces it with a new Thread
     * each run because a Thread object cannot be started twice, and stopPolling and getNodeList
     * interrupt it.
     */
    private Thread workerThread;
    /**
     * One dialog reused for every sync request; openSyncConfig reinitialises it with the selected
     * node before showing it.
     */
    private SyncConfigDialog syncConfigDialog = new SyncConfigDialog(this);
    /**
     * A single Runnable reused for every polling run; startPolling calls stopThread on it before
     * wrapping it in a fresh thread.
     */
    DownloadClientInfo clientInfoDownloader = new DownloadClientInfo(this);
    /**
     * Rebuilt on every showNodeMenu call that finds more than one map open.
     */
    private PopupMenu popupMenu;
    private TextPaneContainer eventLogPanel = new TextPaneContainer();
    /**
     * Tabs are added in the order Map, MIB, Alarm, so index 0 is the map tab and index 1 the MIB
     * tab; code below selects them by these indices.
     */
    JTabbedPane mainTabs = new JTabbedPane();
    private JPanel detailsPanel = new JPanel();
    private JPanel contentPanel;
    private JMenuBar menuBar = new JMenuBar();
    private JMenu fileMenu = new JMenu();
    private JMenuItem exitItem = new JMenuItem();
    private JMenu helpMenu = new JMenu();
    private JMenuItem aboutItem = new JMenuItem();
    private JToolBar toolBar = new JToolBar();
    private BorderLayout borderLayout = new BorderLayout();
    private JSplitPane contentSplit = new JSplitPane();
    private JSplitPane mainSplit = new JSplitPane();
    /**
     * The event log pane is added first, so it is tab 0; each opened map then appends one
     * TextPaneContainer whose title is the map name, and setStatusMsg, resetStatusTab and
     * activated find tabs by that title.
     */
    JTabbedPane statusTabs = new JTabbedPane();
    private JPanel mapTabPanel = new JPanel();
    /**
     * Holds one of cascadePane or desktopPane at its centre; methods below read getComponent(0) as
     * the container of open maps, so the switch methods remove one pane before adding the other.
     */
    JPanel mapHolder = new JPanel();
    private JSplitPane mapSplit = new JSplitPane();
    private ProfileLog profileLog = new ProfileLog();
    private DetailsTable detailsTable = new DetailsTable(this);
    /**
     * Placeholder built with no target and mode -1; refreshDynamicTable discards this instance and
     * adds a new one each time node details are loaded.
     */
    private DynamicTable dynamicTable = new DynamicTable(this, null, -1);
    private JSplitPane mapDetailSplit = new JSplitPane();
    private JPanel liveStatPanel = new JPanel();
    private JPanel pollButtonPanel = new JPanel();
    private JPanel nodeDetailsHeader = new JPanel();
    private JButton nodeDetailsCloseButton = new JButton();
    private BorderLayout nodeDetailsLayout = new BorderLayout();
    private JLabel nodeDetailsLabel = new JLabel();
    private JScrollPane detailsScroll = new JScrollPane();
    private JPanel nodeDetailsPanel = new JPanel();
    /**
     * BorderLayout panel whose centre holds one chart at a time; both chart methods empty it
     * before adding.
     */
    private JPanel chartPanel = new JPanel();
    private GridBagLayout mapTabLayout = new GridBagLayout();
    /**
     * Its icon doubles as download state: downloadDetails refuses to start while it shows
     * neutralIcon and sets neutralIcon itself, and setTableIcon, loadL2Details and
     * refreshDynamicTable put other icons back.
     */
    private JLabel tableStatusIcon = new JLabel(); // for details table
    private GridLayout desktopLayout = new GridLayout();
    /**
     * Grid container for maps while viewMode is 1; created in initComponents as a MapDesktopPane.
     */
    JPanel desktopPane;
    private JButton valueSetButton = new JButton("Set");
    /**
     * Tabbed container for maps while viewMode is 0, the starting mode; created in initComponents
     * as a CascadePane.
     */
    JTabbedPane cascadePane;
    private BorderLayout mapHolderLayout = new BorderLayout();
    JPanel alarmHolder = new JPanel();
    /**
     * successIcon, failedIcon and neutralIcon are compared by identity with the table icon, so
     * these same instances must be the ones set on it.
     */
    private ImageIcon successIcon = new ImageIcon("./img/success.gif");
    private ImageIcon failedIcon = new ImageIcon("./img/failed.gif");
    private ImageIcon neutralIcon = new ImageIcon("./img/neutral.gif");
    private JButton newMapButton = new JButton(new ImageIcon("./img/new.gif"));
    private JButton tileButton = new JButton(new ImageIcon("./img/tile.gif"));
    private JButton cascadeButton = new JButton(new ImageIcon("./img/cascade.gif"));
    private BorderLayout chartLayout = new BorderLayout();
    private JButton openMapButton = new JButton(new ImageIcon("./img/open.gif"));
    /**
     * Shared by the collapsible section headers, which start with the expand icon.
     */
    ImageIcon collapseIcon = new ImageIcon("./img/collapse.gif");
    ImageIcon expandIcon = new ImageIcon("./img/expand.gif");
    /**
     * startIcon, disableStartIcon, pauseIcon and disablePauseIcon are compared by identity as
     * polling flags, so only these instances may be set on the poll buttons.
     */
    private ImageIcon startIcon = new ImageIcon("./img/start.gif");
    private ImageIcon walkIcon = new ImageIcon("./img/walk.gif");
    private ImageIcon walkStopIcon = new ImageIcon("./img/walkstop.gif");
    private ImageIcon disableStartIcon = new ImageIcon("./img/disablestart.gif");
    private ImageIcon pauseIcon = new ImageIcon("./img/pause.gif");
    private ImageIcon disablePauseIcon = new ImageIcon("./img/disablepause.gif");
    private ImageIcon loadTableIcon = new ImageIcon("./img/loadtable.gif");
    private ImageIcon refreshTableIcon = new ImageIcon("./img/refreshtable.gif");
    private ImageIcon deleteTableIcon = new ImageIcon("./img/deletetable.gif");
    private ImageIcon addTableIcon = new ImageIcon("./img/addtable.gif");
    private ImageIcon snmpGroupIcon = new ImageIcon("./img/snmpgroup.gif");
    private ImageIcon commitIcon = new ImageIcon("./img/commit.gif");
    private ImageIcon snmpGetIcon = new ImageIcon("./img/snmpget.gif");
    private ImageIcon snmpSetIcon = new ImageIcon("./img/snmpset.gif");
    private ImageIcon alarmOnIcon = new ImageIcon("./img/alarmon.gif");
    private ImageIcon alarmOffIcon = new ImageIcon("./img/alarmoff.gif");
    /**
     * setStatusMsg reads the enabled state of trapStartButton as the trap-receiving flag: a
     * disabled start button means receiving is on, and trapStopButton starts disabled to match.
     */
    JButton trapStopButton = new JButton(alarmOffIcon);
    JButton trapStartButton = new JButton(alarmOnIcon);
    /**
     * The icons on the two poll buttons act as the polling flag: stopPolling does nothing while
     * the pause button shows disablePauseIcon and showNodeMenu does nothing while the start button
     * shows disableStartIcon; startPolling and stopPolling swap both.
     */
    private JButton pollPauseButton = new JButton(disablePauseIcon);
    private JButton pollStartButton = new JButton(startIcon);
    private JPanel mibTab = new JPanel();
    private CardLayout mainCardLayout = new CardLayout();
    private BorderLayout mibTabLayout = new BorderLayout();
    private BorderLayout mibTitleLayout = new BorderLayout();
    private JPanel mibTitlePanel = new JPanel();
    private JLabel mibTitleLabel = new JLabel();
    private JButton mibCloseButton = new JButton();
    private JMenuItem createMapItem = new JMenuItem();
    private JPanel mibNorthPanel = new JPanel();
    private BorderLayout mibNorthLayout = new BorderLayout();
    private JPanel mibButtonPanel = new JPanel();
    JButton unloadButton = new JButton();
    JButton loadButton = new JButton();
    private GridLayout mibButtonLayout = new GridLayout();
    private JPanel alarmTab = new JPanel();
    private BorderLayout alarmTabLayout = new BorderLayout();
    private BorderLayout trapTitleLayout = new BorderLayout();
    private JPanel trapTitlePanel = new JPanel();
    private JLabel trapTitleLabel = new JLabel();
    private JButton trapCloseButton = new JButton();
    private JPanel alarmSettingsHolder = new JPanel();
    private JLabel viewSeverityLabel = new JLabel();
    /**
     * Index order is Informative, Warning, Minor, Major, Critical, Unknown, as set right after the
     * creating loop; the panel shows them in reverse severity order with Unknown last.
     */
    JCheckBox[] severityBoxes = new JCheckBox[6];
    JPanel snmpSettingsPanel = new JPanel();
    private JLabel snmpSettingsLabel = new JLabel();
    private JLabel v3AuthPasswordLabel = new JLabel();
    private JLabel v3UserNameLabel = new JLabel();
    private JLabel v2CommunityLabel = new JLabel();
    private JTextField v3UserNameField = new JTextField();
    /**
     * Fields of this type are read through getOtherText rather than getText, as getTrapSetting and
     * startLiveStat do.
     */
    private JNewPasswordField v2CommunityField = new JNewPasswordField();
    private JNewPasswordField v3PassphraseField = new JNewPasswordField();
    private JNewPasswordField v3PasswordField = new JNewPasswordField();
    private JLabel v3PrivPasswordLabel = new JLabel();
    private JScrollPane alarmSettingsScroll = new JScrollPane();
    private JMenuItem openMapItem = new JMenuItem();
    private JMenu viewMenu = new JMenu();
    JRadioButtonMenuItem alarmViewItem = new JRadioButtonMenuItem();
    JRadioButtonMenuItem mibViewItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem cascadeItem = new JRadioButtonMenuItem();
    private JRadioButtonMenuItem tileItem = new JRadioButtonMenuItem();
    JRadioButtonMenuItem mapViewItem = new JRadioButtonMenuItem();
    /**
     * One group keeps Cascade and Tile exclusive, the other keeps Map, MIB and Alarm view
     * exclusive.
     */
    private ButtonGroup mapLayoutGroup = new ButtonGroup();
    private ButtonGroup mainViewGroup = new ButtonGroup();
    private JPanel clientListPanel = new JPanel();
    JLabel clientPropertiesLabel = new JLabel();
    /**
     * propertiesCards and strengthCards each hold two same-shaped panels with suffixes 1 and 2, so
     * new client data can be built in one while the other is on screen.
     */
    JPanel propertiesCards = new JPanel();
    JPanel strengthCards = new JPanel();
    private JPanel properties1Panel = new JPanel();
    private JPanel strength1Panel = new JPanel();
    private JPanel properties2Panel = new JPanel();
    private JPanel strength2Panel = new JPanel();
    private CardLayout strengthCardLayout = new CardLayout();
    private CardLayout propertiesCardLayout = new CardLayout();
    private JSplitPane nodeDetailsSplit = new JSplitPane();
    /**
     * One layout instance is shared by all four card panels, so changing signalFlowLayout changes
     * all of them.
     */
    private VerticalFlowLayout signalFlowLayout = new VerticalFlowLayout();
    private VerticalFlowLayout clientFlowLayout = new VerticalFlowLayout();
    private JScrollPane clientListScroll = new JScrollPane();
    JLabel clientSignalLabel = new JLabel();
    private JButton refreshButton = new JButton();
    private JPanel loadRefreshPanel = new JPanel();
    /**
     * Two cards: refresh shows the poll buttons and load shows loadProgressBar; switchview shows
     * the bar and setloadstatus returns to the buttons.
     */
    private CardLayout loadRefreshLayout = new CardLayout();
    private JProgressBar loadProgressBar = new JProgressBar();
    private JLabel offMuteLabel = new JLabel();
    private GridLayout pollButtonLayout = new GridLayout();
    private JLabel targetMapLabel = new JLabel();
    private GridBagLayout liveStatLayout = new GridBagLayout();
    private JLabel targetMapNameLabel = new JLabel();
    private JPanel liveStatSettingsPanel = new JPanel();
    private GridBagLayout nodeDetailsGridLayout = new GridBagLayout();
    private JLabel alarmLevelLabel = new JLabel();
    private JLabel criticalLabel = new JLabel();
    /**
     * Both sliders run from 0 to 5, one step per label row, from Off / Mute at the bottom up to
     * Critical at the top.
     */
    private JSlider msgSlider = new JSlider();
    private JSlider beepSlider = new JSlider();
    private JPanel severityLevelPanel = new JPanel();
    private GridBagLayout severityLayout = new GridBagLayout();
    private JLabel informativeLabel = new JLabel();
    private JLabel majorLabel = new JLabel();
    private JLabel minorLabel = new JLabel();
    private JLabel warningLabel = new JLabel();
    private GridBagLayout alarmSettingsLayout = new GridBagLayout();
    private JPanel alarmBeepPanel = new JPanel();
    JLabel alarmBeepLabel = new JLabel();
    JLabel warningMsgLabel = new JLabel();
    private GridBagLayout alarmBeepLayout = new GridBagLayout();
    private JButton deleteTableRowButton = new JButton(deleteTableIcon);
    private JButton addTableRowButton = new JButton(addTableIcon);
    private JButton refreshTableButton = new JButton(refreshTableIcon);
    private JButton loadTableButton = new JButton(loadTableIcon);
    private JButton commitTableButton = new JButton(commitIcon);
    private JButton snmpSetButton = new JButton(snmpSetIcon);
    private JButton snmpGetButton = new JButton(snmpGetIcon);
    private JButton snmpGroupButton = new JButton(snmpGroupIcon);
    private JPanel snmpHeaderPanel = new JPanel();
    private BorderLayout snmpHeaderLayout = new BorderLayout();
    JLabel snmpSettingsToggle = new JLabel();
    private JPanel snmpPanelHolder = new JPanel();
    private BorderLayout snmpPanelLayout = new BorderLayout();
    private JPanel severityHolder = new JPanel();
    JPanel severityPanel = new JPanel();
    private JPanel severityHeaderPanel = new JPanel();
    private BorderLayout severityHolderLayout = new BorderLayout();
    JLabel severityToggle = new JLabel();
    private BorderLayout severityHeaderLayout = new BorderLayout();
    private GridBagLayout severityPanelLayout = new GridBagLayout();
    private JPanel alarmLevelPanel = new JPanel();
    private JPanel alarmLevelHeader = new JPanel();
    private BorderLayout alarmLevelLayout = new BorderLayout();
    private BorderLayout alarmLevelHeaderLayout = new BorderLayout();
    JLabel alarmViewToggle = new JLabel();
    JPanel alarmSettingsPanel = new JPanel();
    private BorderLayout alarmSettingsBorderLayout = new BorderLayout();
    private JPanel addTrapPanel = new JPanel();
    private JLabel addTrapLabel = new JLabel();
    private JButton addNowButton = new JButton();
    private GridBagLayout addTrapLayout = new GridBagLayout();
    private JButton startLiveStatButton = new JButton();
    private JLabel pollIntervalLabel = new JLabel();
    private JTextField pollIntervalField = new JTextField();
    private GridBagLayout liveStatFieldsLayout = new GridBagLayout();
    /**
     * Credentials for the live stat run; setLiveStatIp fills them and startLiveStat reads them.
     */
    JNewPasswordField communityField = new JNewPasswordField();
    JNewPasswordField authPasswordField = new JNewPasswordField();
    JNewPasswordField privPassphraseField = new JNewPasswordField();
    private JPanel liveStatFieldsPanel = new JPanel();
    private JLabel nodeIpLabel = new JLabel();
    private JLabel snmpVersionLabel = new JLabel();
    private JTextField nodeIpField = new JTextField();
    private JLabel secondsLabel = new JLabel();
    private JLabel liveStatSettingsLabel = new JLabel();
    private GridBagLayout liveStatSettingsLayout = new GridBagLayout();
    private JMenuItem legendItem = new JMenuItem();
    JLabel usernameLabel = new JLabel();
    JLabel passwordLabel = new JLabel();
    JLabel passphraseLabel = new JLabel();
    JLabel communityLabel = new JLabel();
    /**
     * Items are 2c at index 0 and 3 at index 1; startLiveStat passes the selected index, not the
     * item text, as the version.
     */
    JComboBox snmpVersionBox = new JComboBox();
    JTextField usernameField = new JTextField();
    private JMenuItem viewLogItem = new JMenuItem();
    private JMenu settingsMenu = new JMenu();
    private JMenuItem startTrapItem = new JMenuItem();
    private JMenuItem endTrapItem = new JMenuItem();
    private JMenuItem customizeMapItem = new JMenuItem();
    private JMenuItem nodeRebootItem = new JMenuItem();
    private JMenu advancedMenu = new JMenu();
    private JMenuItem discoveryToolItem = new JMenuItem();
    private JMenuItem runLiveStatItem = new JMenuItem();
    private JButton snmpWalkButton = new JButton(walkIcon);
    private JButton stopSnmpWalkButton = new JButton(walkStopIcon);
    private JMenuItem performanceAnalysisItem = new JMenuItem();
    private JMenuItem addNotificationAgentItem = new JMenuItem();
    private JMenuItem addTrapAgentItem = new JMenuItem();
    private BorderLayout snmpSettingsLayout = new BorderLayout();
    private JPanel v2cPanel = new JPanel();
    private JPanel v3Panel = new JPanel();
    private GridLayout v2cLayout = new GridLayout();
    private GridLayout v3Layout = new GridLayout();
    private JPanel snmpButtonPanel = new JPanel();

    /**
     * Window events are enabled so the processWindowEvent override below receives the close
     * request; an exception thrown while building the UI is printed and the frame is still
     * returned, possibly only partly built.
     */
    public MeshMainFrame() {
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
	try {
	    initComponents();
	} catch (Exception e) {
	    e.printStackTrace();
	}
    }

    /**
     * Builds the whole UI in one pass: components are configured, then nested into each other,
     * then MIB files, the first chart and split divider positions are set, and two timers are
     * started at the end. Calling it a second time would add every component and timer again.
     */
    private void initComponents() {
	// The map containers are built before any other step because the lines below set their
	// backgrounds, layouts and listeners.
	desktopPane = new MapDesktopPane(this);
	cascadePane = new CascadePane(this);

	desktopPane.setBackground(Color.white);
	cascadePane.setBackground(Color.white);
	mapHolder.setBackground(Color.white);

	mibViewItem.setText("Mib View");
	mibViewItem.addActionListener(new MibViewItemListener(this));

	// These starting selections match the starting state: viewMode 0 is the tabbed cascade, and
	// mainTabs opens on its Map tab.
	cascadeItem.setSelected(true);
	cascadeItem.addActionListener(new MainFrameCascadeListener(this));

	mapViewItem.setSelected(true);
	mapViewItem.addActionListener(new MapViewItemListener(this));

	tileItem.addActionListener(new MainFrameTileItemListener(this));

	alarmViewItem.addActionListener(new AlarmViewItemListener(this));

	openMapItem.addActionListener(new MainFrameOpenMapItemListener(this));

	newMapButton.setToolTipText("Create Map");
	newMapButton.setBorderPainted(false);
	newMapButton.setMargin(new Insets(0, 0, 0, 0));
	openMapButton.setToolTipText("Open Map");
	openMapButton.setBorderPainted(false);
	openMapButton.setMargin(new Insets(0, 0, 0, 0));
	tileButton.setToolTipText("View Tile");
	tileButton.setBorderPainted(false);
	tileButton.setMargin(new Insets(0, 0, 0, 0));
	tileButton.setText("");
	cascadeButton.setToolTipText("View Cascade");
	cascadeButton.setBorderPainted(false);
	cascadeButton.setMargin(new Insets(0, 0, 0, 0));

	mapDetailSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);

	/*************************************Main Panel ********************************************************/
	mapSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	mapSplit.setMinimumSize(new Dimension(50, 89));
	eventLogPanel.setMinimumSize(new Dimension(249, 49));
	eventLogPanel.setPreferredSize(new Dimension(249, 48));
	clientListPanel.setLayout(clientFlowLayout);
	clientListPanel.setMinimumSize(new Dimension(10, 10));
	clientPropertiesLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	clientPropertiesLabel.setBorder(BorderFactory.createRaisedBevelBorder());
	clientPropertiesLabel.setHorizontalAlignment(SwingConstants.TRAILING);
	clientPropertiesLabel.setHorizontalTextPosition(SwingConstants.LEADING);
	clientPropertiesLabel.setIcon(expandIcon);
	clientPropertiesLabel.setText("Client Properties");
	clientPropertiesLabel.addMouseListener(new ClientPropertiesToggleListener(this));
	signalFlowLayout.setVgap(3);
	clientFlowLayout.setHgap(0);
	clientFlowLayout.setVgap(3);
	clientFlowLayout.setVerticalFill(false);
	clientSignalLabel.setText("Client Signal Strength");
	clientSignalLabel.addMouseListener(new ClientSignalToggleListener(this));
	clientSignalLabel.setHorizontalAlignment(SwingConstants.TRAILING);
	clientSignalLabel.setHorizontalTextPosition(SwingConstants.LEADING);
	clientSignalLabel.setIcon(expandIcon);
	clientSignalLabel.setBorder(BorderFactory.createRaisedBevelBorder());
	clientSignalLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	// All four card panels get the same VerticalFlowLayout instance, so a change to
	// signalFlowLayout affects each of them.
	strength1Panel.setLayout(signalFlowLayout);
	properties1Panel.setLayout(signalFlowLayout);
	properties2Panel.setLayout(signalFlowLayout);
	strength2Panel.setLayout(signalFlowLayout);
	strengthCards.setLayout(strengthCardLayout);
	propertiesCards.setLayout(propertiesCardLayout);
	// The client list scrolls only vertically, so bars and labels are laid out within the panel's
	// width.
	clientListScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	clientListScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
	liveStatPanel.setLayout(liveStatLayout);
	refreshButton.setFont(new Font("Dialog", Font.BOLD, 12));
	refreshButton.setText("Refresh");
	refreshButton.addActionListener(new MeshMainFrameClientRefreshListener(this));
	loadRefreshPanel.setLayout(loadRefreshLayout);
	pollPauseButton.addActionListener(new MeshMainFrameStopPollingListener(this));
	// A mouse listener rather than an action listener: showNodeMenu needs the MouseEvent to place
	// its popup at the click position.
	pollStartButton.addMouseListener(new MainFramePollStartListener(this));
	pollButtonPanel.setLayout(pollButtonLayout);
	targetMapLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	targetMapLabel.setBorder(null);
	targetMapLabel.setText("Target Map: ");
	targetMapNameLabel.setFont(new Font("Dialog", Font.ITALIC, 12));
	targetMapNameLabel.setForeground(Color.blue);
	targetMapNameLabel.setBorder(BorderFactory.createEtchedBorder());
	// The dash stands for no target map; getNodeList writes it back when the polled map is gone.
	targetMapNameLabel.setText(" -");
	statusTabs.addChangeListener(new StatusTabChangeListener(this));

	/*********************************** Severity & Beep Panel ******************************************/
	alarmLevelLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	alarmLevelLabel.setText("Alarm Level");
	criticalLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	criticalLabel.setForeground(Color.red);
	criticalLabel.setText("Critical");
	// The sliders receive their change and mouse listeners here, before their starting value is
	// set near the end of this method.
	beepSlider.setOrientation(JSlider.VERTICAL);
	beepSlider.setMaximum(5);
	beepSlider.setMinimumSize(new Dimension(24, 36));
	beepSlider.setPreferredSize(new Dimension(24, 50));
	beepSlider.addChangeListener(new BeepSliderChangeListener(this));
	beepSlider.addMouseListener(new BeepSliderMouseListener(this));
	severityLevelPanel.setLayout(severityLayout);
	msgSlider.setOrientation(JSlider.VERTICAL);
	msgSlider.setMaximum(5);
	msgSlider.setPreferredSize(new Dimension(24, 50));
	msgSlider.addChangeListener(new MsgSliderChangeListener(this));
	msgSlider.addMouseListener(new MsgSliderMouseListener(this));
	informativeLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	informativeLabel.setForeground(Color.cyan);
	informativeLabel.setText("Informative");
	majorLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	majorLabel.setForeground(Color.orange);
	majorLabel.setText("Major");
	minorLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	minorLabel.setForeground(Color.yellow);
	minorLabel.setText("Minor");
	warningLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	warningLabel.setForeground(Color.green);
	warningLabel.setText("Warning");
	severityLevelPanel.setMaximumSize(new Dimension(230, Integer.MAX_VALUE));
	offMuteLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	offMuteLabel.setText("Off / Mute");
	alarmBeepPanel.setLayout(alarmBeepLayout);
	alarmBeepLabel.setText("Alarm Beep");
	warningMsgLabel.setText("Warning Msg");
	/****************************************************************************************************/

	trapStartButton.addActionListener(new TrapStartButtonListener(this));
	trapStopButton.addActionListener(new TrapStopButtonListener(this));
	snmpGetButton.addActionListener(new SnmpGetListener(this));
	snmpSetButton.addActionListener(new SnmpSetListener(this));
	loadTableButton.addActionListener(new LoadTableListener(this));
	refreshTableButton.addActionListener(new FetchTableActionListener(this));
	commitTableButton.addActionListener(new MeshMainFrameCommitTableListener(this));
	addTableRowButton.addActionListener(new AddTableRowListener(this));
	deleteTableRowButton.addActionListener(new DeleteTableRowListener(this));
	snmpWalkButton.setToolTipText("SNMPWalk");
	snmpWalkButton.addActionListener(new SnmpWalkAction(this));
	snmpWalkButton.setBorderPainted(false);
	snmpWalkButton.setMargin(new Insets(0, 0, 0, 0));
	stopSnmpWalkButton.setToolTipText("Stop SNMPWalk");
	stopSnmpWalkButton.addActionListener(new StopSnmpWalkListener(this));
	stopSnmpWalkButton.setBorderPainted(false);
	stopSnmpWalkButton.setMargin(new Insets(0, 0, 0, 0));
	// Every SNMP and table button starts disabled; onMibNodeSelected enables them according to the
	// kind of MIB node chosen.
	snmpGroupButton.setEnabled(false);
	snmpGroupButton.setToolTipText("Synchronized-Configuration");
	snmpGroupButton.setBorderPainted(false);
	snmpGroupButton.setMargin(new Insets(0, 0, 0, 0));
	snmpGroupButton.addActionListener(new MeshMainFrameSyncListener(this));
	snmpGetButton.setEnabled(false);
	snmpGetButton.setToolTipText("SNMPGet");
	snmpGetButton.setBorderPainted(false);
	snmpGetButton.setMargin(new Insets(0, 0, 0, 0));
	snmpGetButton.setText("");
	snmpSetButton.setEnabled(false);
	snmpSetButton.setToolTipText("SNMPSet");
	snmpSetButton.setBorderPainted(false);
	snmpSetButton.setMargin(new Insets(0, 0, 0, 0));
	commitTableButton.setEnabled(false);
	commitTableButton.setToolTipText("Commit Table Change");
	commitTableButton.setBorderPainted(false);
	commitTableButton.setMargin(new Insets(0, 0, 0, 0));
	loadTableButton.setEnabled(false);
	loadTableButton.setToolTipText("Load Table");
	loadTableButton.setBorderPainted(false);
	loadTableButton.setMargin(new Insets(0, 0, 0, 0));
	refreshTableButton.setEnabled(false);
	refreshTableButton.setToolTipText("Refresh Table");
	refreshTableButton.setBorderPainted(false);
	refreshTableButton.setMargin(new Insets(0, 0, 0, 0));
	addTableRowButton.setEnabled(false);
	addTableRowButton.setToolTipText("Add Table Row");
	addTableRowButton.setBorderPainted(false);
	addTableRowButton.setMargin(new Insets(0, 0, 0, 0));
	addTableRowButton.setText("");
	deleteTableRowButton.setEnabled(false);
	deleteTableRowButton.setToolTipText("Delete Table Row");
	deleteTableRowButton.setBorderPainted(false);
	deleteTableRowButton.setMargin(new Insets(0, 0, 0, 0));
	deleteTableRowButton.setText("");
	snmpHeaderPanel.setLayout(snmpHeaderLayout);
	snmpSettingsToggle.setToolTipText("");
	snmpSettingsToggle.setHorizontalAlignment(SwingConstants.TRAILING);
	snmpSettingsToggle.setHorizontalTextPosition(SwingConstants.TRAILING);
	snmpSettingsToggle.setIcon(expandIcon);
	snmpSettingsToggle.addMouseListener(new SnmpSettingsToggleListener(this));
	snmpPanelHolder.setLayout(snmpPanelLayout);
	snmpPanelHolder.setBorder(BorderFactory.createEtchedBorder());
	snmpPanelHolder.setMinimumSize(new Dimension(156, 164));
	severityHolder.setLayout(severityHolderLayout);
	severityToggle.setIcon(expandIcon);
	severityToggle.addMouseListener(new SeverityToggleListener(this));
	severityHeaderPanel.setLayout(severityHeaderLayout);
	severityHolder.setBorder(BorderFactory.createEtchedBorder());
	severityHolder.setDebugGraphicsOptions(0);
	severityPanel.setLayout(severityPanelLayout);
	alarmLevelPanel.setLayout(alarmLevelLayout);
	alarmLevelHeader.setLayout(alarmLevelHeaderLayout);
	alarmViewToggle.setIcon(expandIcon);
	alarmViewToggle.addMouseListener(new AlarmViewToggleListener(this));
	alarmLevelPanel.setBorder(BorderFactory.createEtchedBorder());
	alarmSettingsPanel.setLayout(alarmSettingsBorderLayout);
	addTrapLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	addTrapLabel.setText("Add Trap Agents");
	addNowButton.setFont(new Font("Dialog", Font.BOLD, 12));
	addNowButton.setText("Add Now");
	addNowButton.addActionListener(new TrapAgentButtonListener(this));
	addTrapPanel.setLayout(addTrapLayout);
	addTrapPanel.setBorder(BorderFactory.createEtchedBorder());
	addTrapPanel.setMinimumSize(new Dimension(166, 62));
	addTrapPanel.setPreferredSize(new Dimension(166, 62));
	startLiveStatButton.setText("Start Live Stat");
	startLiveStatButton.addActionListener(new LiveStatStartListener(this));
	pollIntervalLabel.setText("Poll Interval");
	pollIntervalLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	pollIntervalField.setBorder(BorderFactory.createEtchedBorder());

	// Default poll interval of 20 seconds, inside the 5 to 60 range that startLiveStat checks.
	pollIntervalField.setText("20");

	communityField.setBorder(BorderFactory.createEtchedBorder());

	communityField.setText(VersionClass.DEFAULT_RO_COMMUNITY);
	liveStatFieldsPanel.setLayout(liveStatFieldsLayout);
	nodeIpLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	nodeIpLabel.setText("Node IP");
	snmpVersionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	snmpVersionLabel.setText("SNMP v");
	nodeIpField.setBorder(BorderFactory.createEtchedBorder());
	nodeIpField.setText("");
	secondsLabel.setRequestFocusEnabled(true);
	secondsLabel.setText("seconds");
	liveStatSettingsLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	liveStatSettingsLabel.setText("Live Stat Settings");
	liveStatSettingsPanel.setLayout(liveStatSettingsLayout);
	liveStatSettingsPanel.setMinimumSize(new Dimension(48, 121));
	liveStatSettingsPanel.setPreferredSize(new Dimension(54, 121));
	trapStartButton.setBorderPainted(false);
	trapStartButton.setMargin(new Insets(0, 0, 0, 0));
	trapStopButton.setBorderPainted(false);
	trapStopButton.setMargin(new Insets(0, 0, 0, 0));
	propertiesCards.setBorder(BorderFactory.createEtchedBorder());
	strengthCards.setBorder(BorderFactory.createEtchedBorder());
	legendItem.setText("Legend");
	legendItem.addActionListener(new MapLegendAction(this));
	nodeDetailsSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
	nodeDetailsLabel.addMouseListener(new SnmpPromptClickListener(this));

	usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	usernameLabel.setText("Username");
	passwordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	passwordLabel.setText("Password");
	passphraseLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	passphraseLabel.setText("Passphrase");
	communityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
	communityLabel.setText("Community");
	snmpVersionBox.setBorder(BorderFactory.createEtchedBorder());
	snmpVersionBox.addItemListener(new SnmpVersionItemListener(this));
	usernameField.setBorder(BorderFactory.createEtchedBorder());
	usernameField.setText("");
	authPasswordField.setBorder(BorderFactory.createEtchedBorder());
	privPassphraseField.setBorder(BorderFactory.createEtchedBorder());
	viewLogItem.setText("View Log Files");
	viewLogItem.addActionListener(new ViewLogAction(this));
	settingsMenu.setText("Settings");
	startTrapItem.setText("Start Trap");
	startTrapItem.addActionListener(new TrapStartItemListener(this));
	endTrapItem.setText("End Trap");
	endTrapItem.addActionListener(new TrapStopItemListener(this));
	customizeMapItem.setText("Customize Map");
	customizeMapItem.addActionListener(new CustomizeMapItemListener(this));
	advancedMenu.setText("Advanced");
	discoveryToolItem.setText("Discovery Tool");
	discoveryToolItem.addActionListener(new DiscoveryToolListener(this));
	runLiveStatItem.setText("Run Live Stat");
	runLiveStatItem.addActionListener(new LiveStatStartListener(this));
	performanceAnalysisItem.setText("Performance Analysis");
	performanceAnalysisItem.addActionListener(new PerformanceAnalysisListener(this));
	nodeRebootItem.setText("Node Reboot Tool");
	nodeRebootItem.addActionListener(new NodeRebootToolListener(this));
	addNotificationAgentItem.setText("Add Notification Agent");
	addNotificationAgentItem.addActionListener(new AddNotificationAgentListener(this));
	addTrapAgentItem.setText("Add Trap Agent");
	addTrapAgentItem.addActionListener(new TrapAgentItemListener(this));

	snmpSettingsPanel.setLayout(snmpSettingsLayout);
	v2cPanel.setLayout(v2cLayout);
	v3Panel.setLayout(v3Layout);
	// v2cLayout keeps its default single row, so its two components sit side by side. v3Layout has
	// 4 rows, and a GridLayout with a nonzero row count derives its columns from the component
	// count: six labels and fields give ceil(6 / 4) = 2 columns, leaving the last row empty.
	v2cLayout.setColumns(2);
	v3Layout.setColumns(2);
	v3Layout.setRows(4);
	/*****************************************************************************************************/

	mapLayoutGroup.add(cascadeItem);
	// Each button group makes its menu items mutually exclusive, so selecting one clears the
	// others.
	mapLayoutGroup.add(tileItem);
	mainViewGroup.add(mapViewItem);
	mainViewGroup.add(mibViewItem);
	mainViewGroup.add(alarmViewItem);

	// Creates the working folders and default data files before any map or log is used; every path
	// is relative to the working directory.
	initDirectory();
	// The JTree inside mibTree is fetched here so the mouse and key listeners below can be
	// attached to it.
	mibTreeView = mibTree.getTree();
	desktopPane.setBackground(Color.white);		// set the background for desktopPane

	// The default content pane of a JFrame is a JPanel, which this cast relies on.
	contentPanel = (JPanel) getContentPane();
	contentPanel.setLayout(borderLayout);
	setSize(new Dimension(1020, 614));
	setTitle(VersionClass.NMS_NAME);
	// Reached through processWindowEvent, which passes a closing event on to listeners only after
	// the user confirms.
	addWindowListener(new MeshMainFrameClosingListener(this));
	setIconImage(new ImageIcon(VersionClass.IMAGE_PATH1).getImage());
	fileMenu.setText("File");
	exitItem.setText("Exit");
	exitItem.addActionListener(new FileExitListener(this));
	helpMenu.setText("Help");
	aboutItem.setText("About");
	aboutItem.addActionListener(new MeshMainFrameHelpAboutListener(this));

	mainSplit.setOrientation(JSplitPane.HORIZONTAL_SPLIT);
	contentSplit.setOrientation(JSplitPane.VERTICAL_SPLIT);
	contentSplit.setToolTipText("");
	contentSplit.setDividerSize(5);
	// On resize, contentSplit gives 80% of the extra height to the map area on top, and mapSplit
	// gives all extra width to contentSplit on its left.
	contentSplit.setResizeWeight(0.8);
	mapSplit.setResizeWeight(1.0);
	// The details table starts in the failed state until a download or an L2 load sets another
	// icon.
	tableStatusIcon.setIcon(failedIcon);
	mapHolder.setLayout(mapHolderLayout);
	mapTabPanel.setLayout(mapTabLayout);
	openMapButton.addActionListener(new MainFrameOpenMapButtonListener(this));
	mainTabs.setTabPlacement(JTabbedPane.BOTTOM);
	mainTabs.setFont(new Font("Dialog", Font.BOLD, 11));
	// alarmHolder is a card stack: jViewPort holds mapSplit with the map area, jMibPanel holds
	// mibPanel and jAlarmPanel holds alarmPanel; CardLayout shows the first card added, jViewPort.
	alarmHolder.setLayout(mainCardLayout);
	mibTab.addComponentListener(new MibTabShownListener(this));
	mapTabPanel.addComponentListener(new MapTabShownListener(this));
	mibTab.setLayout(mibTabLayout);
	mibTitlePanel.setBorder(BorderFactory.createRaisedBevelBorder());
	mibTitlePanel.setLayout(mibTitleLayout);
	mibTitleLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	mibTitleLabel.setText("MIB Reader");
	mibCloseButton.setFont(new Font("Dialog", Font.BOLD, 11));
	mibCloseButton.setBorder(null);
	mibCloseButton.setBorderPainted(false);
	mibCloseButton.setContentAreaFilled(false);
	mibCloseButton.setMargin(new Insets(2, 4, 2, 8));
	mibCloseButton.setText("X");
	mibTreeView.addMouseListener(new MibTreeMouseListener(this));

	mibTreeView.addKeyListener(new MibTreeKeyListener(this));
	alarmHolder.setMinimumSize(new Dimension(432, 279));
	alarmHolder.setPreferredSize(new Dimension(432, 266));
	mibPanel.setMinimumSize(new Dimension(432, 279));
	mibPanel.setPreferredSize(new Dimension(432, 266));

	createMapItem.setText("Create Map");
	// Ctrl+N creates a map and Ctrl+O opens one.
	createMapItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_N, KeyEvent.CTRL_MASK, false));
	openMapItem.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_O, KeyEvent.CTRL_MASK, false));
	createMapItem.addActionListener(new MeshMainFrameNewMapItemListener(this));

	mibNorthPanel.setLayout(mibNorthLayout);
	unloadButton.setFont(new Font("Dialog", Font.BOLD, 10));
	unloadButton.setBorder(BorderFactory.createEtchedBorder());
	unloadButton.setContentAreaFilled(false);
	unloadButton.setText("Unload");
	unloadButton.addActionListener(new MibUnloadListener(this));

	unloadButton.addMouseListener(new UnloadMouseListener(this));
	loadButton.setFont(new Font("Dialog", Font.BOLD, 10));
	loadButton.setBorder(BorderFactory.createEtchedBorder());
	loadButton.setContentAreaFilled(false);
	loadButton.setText("Load");
	loadButton.addActionListener(new MibLoadListener(this));
	loadButton.addMouseListener(new LoadMouseListener(this));
	mibButtonPanel.setLayout(mibButtonLayout);
	mibButtonPanel.setMinimumSize(new Dimension(91, 15));
	mibButtonPanel.setPreferredSize(new Dimension(91, 15));
	alarmTab.setLayout(alarmTabLayout);
	alarmTab.addComponentListener(new AlarmPanelShownListener(this));
	trapTitlePanel.setBorder(BorderFactory.createRaisedBevelBorder());
	trapTitlePanel.setLayout(trapTitleLayout);
	trapTitleLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	trapTitleLabel.setText("Trap Viewer");

	trapCloseButton.setFont(new Font("Dialog", Font.BOLD, 11));
	trapCloseButton.setBorder(null);

	trapCloseButton.setBorderPainted(false);
	trapCloseButton.setContentAreaFilled(false);
	trapCloseButton.setMargin(new Insets(2, 4, 2, 8));
	trapCloseButton.setText("X");
	mapDetailSplit.add(nodeDetailsPanel, JSplitPane.TOP);
	alarmSettingsHolder.setLayout(alarmSettingsLayout);

	/************************************************************************************************************************/
	for (int i = 0; i < severityBoxes.length; i++) {
	    // Every box starts checked, so all severities are shown at first, and each box gets its
	    // own instance of the same filter listener class.
	    severityBoxes[i] = new JCheckBox();
	    severityBoxes[i].setPreferredSize(new Dimension(99, 15));
	    severityBoxes[i].setSelected(true);
	    // Minor and above, plus Unknown, are bold, while Informative and Warning are plain.
	    severityBoxes[i].setFont(new Font("Dialog", i > 1 ? Font.BOLD : Font.PLAIN, 11));
	    severityBoxes[i].addItemListener(new MeshMainFrameFilterListener(this));
	}
	// Indices 0 to 4 run from least to most severe and index 5 is Unknown; the colours match the
	// slider labels above.
	severityBoxes[0].setText("Informative");
	severityBoxes[0].setForeground(Color.cyan);
	severityBoxes[1].setText("Warning");
	severityBoxes[1].setForeground(Color.green);
	severityBoxes[2].setText("Minor");
	severityBoxes[2].setForeground(Color.yellow);
	severityBoxes[3].setText("Major");
	severityBoxes[3].setForeground(Color.orange);
	severityBoxes[4].setText("Critical");
	severityBoxes[4].setForeground(Color.red);
	severityBoxes[5].setText("Unknown");
	severityBoxes[5].setForeground(Color.lightGray);
	/************************************************************************************************************************/
	viewSeverityLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	viewSeverityLabel.setText("View (Severity)");

	snmpSettingsLabel.setFont(new Font("Dialog", Font.BOLD, 12));
	snmpSettingsLabel.setText("SNMP Settings");

	v3AuthPasswordLabel.setText("Auth Password");

	v3UserNameLabel.setText("User Name");

	v2CommunityLabel.setText("Community");

	v3PrivPasswordLabel.setText("Priv Password");
	v2CommunityField.setBorder(BorderFactory.createLoweredBevelBorder());
	// The tiny preferred width leaves the column width to the grid layout of the enclosing panel.
	v2CommunityField.setPreferredSize(new Dimension(4, 15));
	v2CommunityField.setText(VersionClass.DEFAULT_RO_COMMUNITY);
	v3UserNameField.setText("snmpv3rwuser");
	v3UserNameField.setBorder(BorderFactory.createLoweredBevelBorder());
	v3UserNameField.setPreferredSize(new Dimension(4, 15));
	v3PasswordField.setText("snmpv3password");
	v3PasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
	v3PasswordField.setPreferredSize(new Dimension(4, 15));
	v3PassphraseField.setText("snmpv3passphrase");
	v3PassphraseField.setBorder(BorderFactory.createLoweredBevelBorder());
	v3PassphraseField.setPreferredSize(new Dimension(4, 15));
	// With no horizontal scrollbar the alarm settings are squeezed to the visible width instead of
	// scrolling sideways.
	alarmSettingsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	valueSetButton.setPreferredSize(new Dimension(38, 18));
	valueSetButton.setMargin(new Insets(2, 6, 2, 6));
	valueSetButton.addActionListener(new TrapSettingsListener(this));
	openMapItem.setText("Open Map");
	viewMenu.setText("View");
	alarmViewItem.setText("Alarm View");
	cascadeItem.setText("Cascade");
	tileItem.setText("Tile");
	mapViewItem.setText("Map View");
	// Added before any map tab, so the event log is at index 0 and every map's log tab sits one
	// index above the map itself.
	statusTabs.add(eventLogPanel, "Event Log");
	nodeDetailsCloseButton.setFont(new Font("Dialog", Font.BOLD, 11));
	nodeDetailsCloseButton.setBorder(null);
	nodeDetailsCloseButton.setBorderPainted(false);
	nodeDetailsCloseButton.setContentAreaFilled(false);
	nodeDetailsCloseButton.setMargin(new Insets(2, 4, 2, 8));
	nodeDetailsCloseButton.setText("X");
	nodeDetailsHeader.setLayout(nodeDetailsLayout);
	nodeDetailsLabel.setFont(new Font("Dialog", Font.BOLD, 11));
	nodeDetailsLabel.setText("Node Details");
	nodeDetailsHeader.setBorder(BorderFactory.createRaisedBevelBorder());
	nodeDetailsPanel.setLayout(nodeDetailsGridLayout);
	nodeDetailsPanel.setBorder(BorderFactory.createEtchedBorder());
	nodeDetailsPanel.setPreferredSize(new Dimension(27, 421));
	statusTabs.setTabPlacement(JTabbedPane.BOTTOM);
	statusTabs.setFont(new Font("Dialog", Font.BOLD, 11));
	tableStatusIcon.setHorizontalAlignment(SwingConstants.RIGHT);
	tableStatusIcon.setHorizontalTextPosition(SwingConstants.RIGHT);
	// arrangeDesktop later sets rows and columns on this same GridLayout instance.
	desktopPane.setLayout(desktopLayout);
	cascadePane.setFont(new Font("Dialog", Font.BOLD, 11));
	cascadePane.addContainerListener(new CascadeContainerListener(this));
	cascadePane.setBackground(Color.white);
	cascadePane.setTabPlacement(JTabbedPane.BOTTOM);
	desktopPane.addContainerListener(new DesktopContainerListener(this));
	newMapButton.addActionListener(new MeshMainFrameNewMapButtonListener(this));

	tileButton.addActionListener(new MainFrameTileButtonListener(this));
	// The toolbar button and the Cascade menu item use the same listener class.
	cascadeButton.addActionListener(new MainFrameCascadeListener(this));
	chartPanel.setLayout(chartLayout);
	detailsScroll.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
	fileMenu.add(createMapItem);
	fileMenu.add(openMapItem);
	fileMenu.addSeparator();
	fileMenu.add(exitItem);
	helpMenu.add(aboutItem);
	helpMenu.add(legendItem);
	menuBar.add(fileMenu);
	menuBar.add(viewMenu);
	menuBar.add(settingsMenu);
	menuBar.add(advancedMenu);
	menuBar.add(helpMenu);
	setJMenuBar(menuBar);
	contentPanel.add(toolBar, BorderLayout.NORTH);
	// The X close buttons on the three panel headers start hidden.
	nodeDetailsCloseButton.setVisible(false);
	mibCloseButton.setVisible(false);
	trapCloseButton.setVisible(false);
	toolBar.add(newMapButton, null);
	toolBar.add(openMapButton, null);
	toolBar.add(cascadeButton, null);
	toolBar.add(tileButton, null);
	toolBar.addSeparator();
	toolBar.add(snmpGetButton, null);
	toolBar.add(snmpSetButton, null);
	toolBar.add(snmpGroupButton, null);
	toolBar.add(loadTableButton, null);
	toolBar.add(refreshTableButton, null);
	toolBar.add(commitTableButton, null);
	toolBar.add(addTableRowButton, null);
	toolBar.add(deleteTableRowButton, null);
	toolBar.add(snmpWalkButton, null);
	toolBar.add(stopSnmpWalkButton, null);
	toolBar.addSeparator();
	toolBar.add(trapStartButton, null);
	toolBar.add(trapStopButton, null);
	// mainTabs forms the left side of mainSplit, and alarmHolder, added further down, forms the
	// right side.
	mainSplit.add(mainTabs, JSplitPane.TOP);
	mainTabs.add(mapTabPanel, "Map");
	// nodeDetailsHeader takes row 0 with no vertical weight, and mapDetailSplit fills row 1 with
	// all the extra height.
	mapTabPanel.add(nodeDetailsHeader, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 1, 0, 1), 0, 0));
	nodeDetailsHeader.add(nodeDetailsCloseButton, BorderLayout.EAST);
	nodeDetailsHeader.add(nodeDetailsLabel, BorderLayout.CENTER);
	mapTabPanel.add(mapDetailSplit, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 80, 0));

	mainTabs.add(mibTab, "MIB");
	mibTab.add(mibTree, BorderLayout.CENTER);
	mibTab.add(mibNorthPanel, BorderLayout.NORTH);
	mibNorthPanel.add(mibTitlePanel, BorderLayout.CENTER);
	mibTitlePanel.add(mibCloseButton, BorderLayout.EAST);
	mibTitlePanel.add(mibTitleLabel, BorderLayout.CENTER);
	mibNorthPanel.add(mibButtonPanel, BorderLayout.SOUTH);
	mibButtonPanel.add(loadButton, null);
	mibButtonPanel.add(unloadButton, null);
	mainTabs.add(alarmTab, "Alarm");
	alarmTab.add(trapTitlePanel, BorderLayout.NORTH);
	trapTitlePanel.add(trapCloseButton, BorderLayout.EAST);
	trapTitlePanel.add(trapTitleLabel, BorderLayout.CENTER);

	alarmTab.add(alarmSettingsScroll, BorderLayout.CENTER);
	alarmSettingsScroll.getViewport().add(alarmSettingsHolder);
	mainSplit.add(alarmHolder, JSplitPane.BOTTOM);
	// The map area is nested in the first card: alarmHolder holds mapSplit, whose left side is
	// contentSplit, whose top is mapHolder.
	alarmHolder.add(mapSplit, "jViewPort");
	// cascadePane goes in first because viewMode starts at 0.
	mapHolder.add(cascadePane, BorderLayout.CENTER);
	clientListScroll.getViewport().add(clientListPanel, null);
	mapSplit.add(liveStatPanel, JSplitPane.BOTTOM);
	liveStatPanel.add(clientListScroll, new GridBagConstraints(
		0, 0, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 105, 0));
	liveStatPanel.add(loadRefreshPanel, new GridBagConstraints(
		0, 2, 2, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 19, 0));
	// refresh is added first, so the poll buttons show until switchview brings up the progress
	// bar.
	loadRefreshPanel.add(pollButtonPanel, "refresh");
	loadRefreshPanel.add(loadProgressBar, "load");
	loadProgressBar.setForeground(Color.green);
	// The target label and the map name share row 1 under the client list; the name takes the
	// spare width.
	liveStatPanel.add(targetMapNameLabel, new GridBagConstraints(
		1, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 0, 0, 0), 0, 0));
	liveStatPanel.add(targetMapLabel, new GridBagConstraints(
		0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	clientListPanel.add(clientPropertiesLabel, null);
	clientListPanel.add(propertiesCards, null);
	pollButtonPanel.add(pollStartButton);
	pollButtonPanel.add(pollPauseButton);
	pollButtonPanel.add(refreshButton);
	clientListPanel.add(clientSignalLabel, null);
	clientListPanel.add(strengthCards, null);
	// CardLayout shows the first card added, so the panels ending in 2 are on screen at start.
	strengthCards.add(strength2Panel, "strength2");
	strengthCards.add(strength1Panel, "strength1");
	propertiesCards.add(properties2Panel, "properties2");
	propertiesCards.add(properties1Panel, "properties1");
	alarmHolder.add(mibPanel, "jMibPanel");
	alarmHolder.add(alarmPanel, "jAlarmPanel");
	trapStartButton.setToolTipText("Start Trap");
	trapStopButton.setToolTipText("Stop Trap");
	trapStopButton.setEnabled(false);
	// nodeDetailsPanel puts the table status icon at the right of row 0 and the split of details
	// table and chart in row 1, which takes all the extra space.
	nodeDetailsPanel.add(nodeDetailsSplit, new GridBagConstraints(
		0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 110));
	nodeDetailsPanel.add(tableStatusIcon, new GridBagConstraints(
		0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.NORTHEAST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 2));
	nodeDetailsSplit.add(detailsScroll, JSplitPane.TOP);
	nodeDetailsSplit.add(chartPanel, JSplitPane.BOTTOM);
	/*****************************************************************************************************************************************************************************************************************/
	mapDetailSplit.add(liveStatSettingsPanel, JSplitPane.BOTTOM);
	// Rows of the live stat form: 0 node IP, 1 SNMP version, 2 community, 3 username, 4 password,
	// 5 passphrase, 6 poll interval. Labels sit in column 0 and fields span columns 1 and 2,
	// except row 6 where the seconds label takes column 2.
	liveStatFieldsPanel.add(pollIntervalField, new GridBagConstraints(
		1, 6, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 25, 0));
	liveStatFieldsPanel.add(nodeIpField, new GridBagConstraints(
		1, 0, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(nodeIpLabel, new GridBagConstraints(
		0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(secondsLabel, new GridBagConstraints(
		2, 6, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 4));
	liveStatFieldsPanel.add(communityField, new GridBagConstraints(
		1, 2, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(pollIntervalLabel, new GridBagConstraints(
		0, 6, 1, 2, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 4));
	liveStatFieldsPanel.add(snmpVersionLabel, new GridBagConstraints(
		0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));
	liveStatFieldsPanel.add(usernameLabel, new GridBagConstraints(
		0, 3, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(passwordLabel, new GridBagConstraints(
		0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(passphraseLabel, new GridBagConstraints(
		0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
	liveStatFieldsPanel.add(passwordLabel, new GridBagConstraints(
		0, 4, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(passphraseLabel, new GridBagConstraints(
		0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
	liveStatFieldsPanel.add(authPasswordField, new GridBagConstraints(
		1, 4, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	liveStatFieldsPanel.add(privPassphraseField, new GridBagConstraints(
		1, 5, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	snmpVersionBox.addItem("2c");
	snmpVersionBox.addItem("3");
	liveStatFieldsPanel.add(communityLabel, new GridBagConstraints(
		0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 5, 0));
	liveStatFieldsPanel.add(snmpVersionBox, new GridBagConstraints(
		1, 1, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, -1));
	liveStatFieldsPanel.add(usernameField, new GridBagConstraints(
		1, 3, 2, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	liveStatSettingsPanel.add(liveStatSettingsLabel, new GridBagConstraints(
		0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 136, 5));
	liveStatSettingsPanel.add(liveStatFieldsPanel, new GridBagConstraints(
		0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 3), 98, 10));
	liveStatSettingsPanel.add(startLiveStatButton, new GridBagConstraints(
		0, 2, 1, 1, 0.0, 1.0, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 20, 0));
	// detailsPanel keeps detailsTable at index 0 and dynamicTable at index 1; refreshDynamicTable
	// removes index 1 and relies on this order.
	detailsPanel.setLayout(new BorderLayout());
	detailsPanel.add(detailsTable, BorderLayout.CENTER);
	detailsPanel.add(dynamicTable, BorderLayout.SOUTH);
	detailsScroll.getViewport().add(detailsPanel, null);
	// The map area sits above the status tabs, and that whole split becomes the left side of
	// mapSplit, with the client list on its right.
	contentSplit.add(statusTabs, JSplitPane.BOTTOM);
	contentSplit.add(mapHolder, JSplitPane.TOP);
	mapSplit.add(contentSplit, JSplitPane.TOP);
	contentPanel.add(mainSplit, BorderLayout.CENTER);
	snmpHeaderPanel.add(snmpSettingsLabel, BorderLayout.WEST);
	snmpHeaderPanel.add(snmpSettingsToggle, BorderLayout.EAST);
	snmpPanelHolder.add(snmpSettingsPanel, BorderLayout.CENTER);
	// alarmSettingsHolder rows: 0 SNMP settings, 2 severity filter, 3 alarm levels, 4 trap agent
	// panel, which takes the extra height.
	alarmSettingsHolder.add(snmpPanelHolder, new GridBagConstraints(
		0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));

	snmpPanelHolder.add(snmpHeaderPanel, BorderLayout.NORTH);
	// Critical is placed at the top and Informative at row 4, with Unknown last in row 5.
	severityPanel.add(severityBoxes[4], new GridBagConstraints(
		0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(3, 1, 0, 1), 10, 0));
	severityPanel.add(severityBoxes[3], new GridBagConstraints(
		0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 10, 0));
	severityPanel.add(severityBoxes[2], new GridBagConstraints(
		0, 2, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 10, 0));
	severityPanel.add(severityBoxes[1], new GridBagConstraints(
		0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 10, 0));
	severityPanel.add(severityBoxes[0], new GridBagConstraints(
		0, 4, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 0, 1), 10, 0));
	severityPanel.add(severityBoxes[5], new GridBagConstraints(
		0, 5, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 1, 8, 1), 10, 0));
	// The message slider sits in column 0 and the beep slider in column 2, each spanning six rows,
	// so each slider step lines up with one of the six labels in column 1.
	severityLevelPanel.add(msgSlider, new GridBagConstraints(
		0, 0, 1, 6, 0.4, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
	severityLevelPanel.add(criticalLabel, new GridBagConstraints(
		1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	severityLevelPanel.add(beepSlider, new GridBagConstraints(
		2, 0, 1, 6, 0.4, 1.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 0));
	severityLevelPanel.add(majorLabel, new GridBagConstraints(
		1, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	severityLevelPanel.add(minorLabel, new GridBagConstraints(
		1, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	severityLevelPanel.add(warningLabel, new GridBagConstraints(
		1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	severityLevelPanel.add(informativeLabel, new GridBagConstraints(
		1, 4, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	severityLevelPanel.add(offMuteLabel, new GridBagConstraints(
		1, 5, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.VERTICAL, new Insets(0, 0, 0, 0), 0, 4));
	alarmSettingsHolder.add(addTrapPanel, new GridBagConstraints(
		0, 4, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
	addTrapPanel.add(addNowButton, new GridBagConstraints(
		0, 1, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 10));
	// The two headings sit above the message slider and the beep slider.
	alarmBeepPanel.add(warningMsgLabel, new GridBagConstraints(
		0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 0, 0), 0, 0));
	alarmBeepPanel.add(alarmBeepLabel, new GridBagConstraints(
		1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 40, 0, 0), 0, 0));
	alarmSettingsHolder.add(severityHolder, new GridBagConstraints(
		0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	severityHolder.add(severityHeaderPanel, BorderLayout.NORTH);
	severityHeaderPanel.add(viewSeverityLabel, BorderLayout.CENTER);
	severityHeaderPanel.add(severityToggle, BorderLayout.EAST);
	severityHolder.add(severityPanel, BorderLayout.CENTER);
	alarmSettingsHolder.add(alarmLevelPanel, new GridBagConstraints(
		0, 3, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
	alarmLevelPanel.add(alarmLevelHeader, BorderLayout.NORTH);
	alarmLevelHeader.add(alarmLevelLabel, BorderLayout.CENTER);
	alarmLevelHeader.add(alarmViewToggle, BorderLayout.EAST);
	alarmLevelPanel.add(alarmSettingsPanel, BorderLayout.CENTER);
	alarmSettingsPanel.add(alarmBeepPanel, BorderLayout.NORTH);
	alarmSettingsPanel.add(severityLevelPanel, BorderLayout.CENTER);
	// The change listeners are already attached, so this change reaches them too; 2 matches the
	// beepLevel and msgLevel defaults.
	msgSlider.setValue(2);
	beepSlider.setValue(2);
	viewMenu.add(cascadeItem);
	viewMenu.add(tileItem);
	viewMenu.addSeparator();
	viewMenu.add(mapViewItem);
	viewMenu.add(mibViewItem);
	viewMenu.add(alarmViewItem);
	viewMenu.addSeparator();
	viewMenu.add(viewLogItem);
	settingsMenu.add(startTrapItem);
	settingsMenu.add(endTrapItem);
	settingsMenu.addSeparator();
	settingsMenu.add(customizeMapItem);
	advancedMenu.add(runLiveStatItem);
	advancedMenu.add(discoveryToolItem);
	advancedMenu.add(performanceAnalysisItem);
	advancedMenu.add(nodeRebootItem);
	advancedMenu.add(addTrapAgentItem);
	advancedMenu.add(addNotificationAgentItem);
	// The SNMP settings panel stacks v2cPanel on top, v3Panel in the middle and the Set button
	// below.
	snmpSettingsPanel.add(v3Panel, BorderLayout.CENTER);


	contentSplit.setMinimumSize(new Dimension(100, 100));
	statusTabs.setMinimumSize(new Dimension(100, 100));

	v2cPanel.add(v2CommunityLabel);
	v2cPanel.add(v2CommunityField);
	v3Panel.add(v3UserNameLabel);
	v3Panel.add(v3UserNameField);
	v3Panel.add(v3AuthPasswordLabel);
	v3Panel.add(v3PasswordField);
	v3Panel.add(v3PrivPasswordLabel);
	v3Panel.add(v3PassphraseField);
	snmpButtonPanel.add(valueSetButton);
	snmpSettingsPanel.add(v2cPanel, BorderLayout.NORTH);

	snmpSettingsPanel.add(snmpButtonPanel, BorderLayout.SOUTH);
	addTrapPanel.add(addTrapLabel, new GridBagConstraints(
		0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 5, 0), 0, 0));
	v2cPanel.setBorder(new TitledBorder(new EtchedBorder(), "v2c", TitledBorder.LEFT,
		TitledBorder.TOP, new Font("Dialog", Font.BOLD, 10)));
	v3Panel.setBorder(new TitledBorder(new EtchedBorder(), "v3", TitledBorder.LEFT,
		TitledBorder.TOP, new Font("Dialog", Font.BOLD, 10)));


	new ColorChooserDialog();
	// Draws an empty chart so the chart area is filled before any node is chosen; the empty node
	// name skips the data loop.
	showSignalChart("", null);
	// Three MIB modules are loaded from the mib folder under the working directory;
	// onMibNodeSelected treats these three module names specially.
	mibTree.addMib("./mib/ENGENIUS-MESH-MIB.mib");
	mibTree.addMib("./mib/ENGENIUS-PRIVATE-MIB.mib");
	mibTree.addMib("./mib/ENGENIUS-STATUS-MIB.mib");

	// Divider positions are set only after every pane is nested, so they apply to the final
	// layout.
	mapDetailSplit.setResizeWeight(1.0);
	mapDetailSplit.setDividerLocation(310);
	mapSplit.setDividerLocation(510);
	nodeDetailsSplit.setDividerLocation(151);
	nodeDetailsSplit.setResizeWeight(0.2);

	// Timers made with the no-argument constructor run on non-daemon threads, so these keep
	// running until System.exit.
	Timer schedule = new Timer();
	schedule.scheduleAtFixedRate(new GarbageCollectTask(), 43200000L, 43200000L);	 // runs every 12 hrs, starts after 12 hrs

	Timer dateCheckTimer = new Timer();
	// First run 15000 ms after start-up, then every 300000 ms, that is every five minutes.
	dateCheckTimer.scheduleAtFixedRate(new checkedate(this), 15000L, 300000L);

    }/*********************************end of main UI initialization *******************************/
    /*************************************** Menu Item Listeners*****************************************/

    public void jMenuFileExit_actionPerformed(ActionEvent e) {

        // File cleanup and exit happen only when the user confirms with OK; cancelling or closing
        // the dialog leaves the program running.
        int option = JOptionPane.showConfirmDialog(this, "Are you sure you want to shut down the " + VersionClass.NMS_NAME + "?", "Shut Down?", JOptionPane.OK_CANCEL_OPTION);
        if (option == JOptionPane.OK_OPTION) {
            deleteFiles();	// do a clean up
            System.exit(0);
        }
    }

    public void jMenuHelpAbout_actionPerformed(ActionEvent e) {
        // Modal, so the about box blocks input to this frame until it is closed.
        MeshMainFrame_AboutBox dlg = new MeshMainFrame_AboutBox(this);
        dlg.setModal(true);
        centerAndShow(dlg);
    }

    /**
     * Creates five working folders and two serialized default data files when they are missing;
     * anything already present is left as it is, so edits to those files survive restarts.
     */
    public void initDirectory() {
        File dir;
        // create necessary directories
        if (!(dir = new File("./Map/")).exists()) {
            dir.mkdir();
        }
        if (!(dir = new File("./Status_Log/")).exists()) {
            dir.mkdir();
        }
        if (!(dir = new File("./Alarm_Log/")).exists()) {
            dir.mkdir();
        }
        if (!(dir = new File("./Statistic/")).exists()) {
            dir.mkdir();
        }
        if (!(dir = new File("./Data/")).exists()) {
            dir.mkdir();
        }
        if (!(dir = new File("./Data/linkDetails.DAT")).exists()) {
            // Default link style object in blue and red, written with Java object serialization,
            // so the file format follows LinkClass and must be read back with an
            // ObjectInputStream.
            LinkClass linkType = new LinkClass(new float[]{20, 0, 0, 0}, 1.6f, Color.blue, new float[]{20, 5, 10, 5}, 1.6f, Color.red);
            try {
                FileOutputStream fileOut = new FileOutputStream("./Data/linkDetails.DAT");
                ObjectOutputStream Out = new ObjectOutputStream(fileOut);
                Out.writeObject(linkType);
                // Flushing pushes the buffered object data into the file stream before that stream
                // is closed on the next line.
                Out.flush();
                fileOut.close();
                Out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!(dir = new File("./Data/nodeDetails.DAT")).exists()) {
            // Default node object, written the same way as the link file.
            ApUnitClass nodeType = new ApUnitClass();
            try {
                FileOutputStream fileOut = new FileOutputStream("./Data/nodeDetails.DAT");
                ObjectOutputStream Out = new ObjectOutputStream(fileOut);
                Out.writeObject(nodeType);
                Out.flush();
                fileOut.close();
                Out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipping the super call on cancel also skips the default close handling of JFrame, which is
     * what keeps the window up.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {

        // A close is passed on only when confirmed, so cancelling the dialog leaves the frame open;
        // every other window event is passed on.
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            int option = JOptionPane.showConfirmDialog(this, "Are you sure you want to shut down the " + VersionClass.NMS_NAME + "?", "Shut Down?", JOptionPane.OK_CANCEL_OPTION);
            if (option == JOptionPane.OK_OPTION) {
                super.processWindowEvent(e);	// the closing listener does the clean up
                System.exit(0);
            }
        } else {
            super.processWindowEvent(e);
        }
    }

    /*************************************************************** Map Related Methods ******************************************************************************/
    public void addMap(String fileName) {
	// Builds a map window and places it in the current container: in grid mode the grid is
	// re-sized to fit, in tabbed mode the new tab is selected. A log tab of type 1 follows, and
	// the Map tab of mainTabs is brought to the front.
	MapContainer newMap = new MapContainer(fileName, this);

	if (viewMode == 1) {
	    desktopPane.add(newMap, fileName);
	    arrangeDesktop();
	} else {
	    cascadePane.add(newMap, fileName);
	    cascadePane.setSelectedComponent(newMap);
	}
	addMapStatusTab(fileName, 1);
	// The frame is packed only after it has joined its container.
	newMap.revalidate();
	newMap.setVisible(true);
	newMap.pack();
	mainTabs.setSelectedIndex(0);

	this.validate();

    }

    /**
     * Same steps as addMap for an L2MapContainer; the log tab is added with type 2.
     */
    public void addL2Map(String fileName) {
	L2MapContainer newMap = new L2MapContainer(fileName, this);

	if (viewMode == 1) {
	    desktopPane.add(newMap, fileName);
	    arrangeDesktop();
	} else {
	    cascadePane.add(newMap, fileName);
	    cascadePane.setSelectedComponent(newMap);
	}
	addMapStatusTab(fileName, 2);
	newMap.revalidate();
	newMap.setVisible(true);
	newMap.pack();
	mainTabs.setSelectedIndex(0);

	this.validate();
    }

    /**
     * Same steps as addMap for a DMapContainer; type 3 gives the discovery-map message in the
     * event log.
     */
    public void addDMap(String fileName) {
	DMapContainer newMap = new DMapContainer(fileName, this);

	if (viewMode == 1) {
	    desktopPane.add(newMap, fileName);
	    arrangeDesktop();
	} else {
	    cascadePane.add(newMap, fileName);
	    cascadePane.setSelectedComponent(newMap);
	}
	addMapStatusTab(fileName, 3);
	newMap.revalidate();
	newMap.setVisible(true);
	newMap.pack();
	mainTabs.setSelectedIndex(0);
	this.validate();
    }

    /**
     * Renames a map in tabbed mode only: the first cascade tab titled oldFileName gets the new
     * title, as do the status tab one index higher and its container title, which setStatusMsg
     * matches on. In grid mode nothing is renamed.
     */
    public void updateCascadesName(String oldFileName, String newFileName) {
	if (viewMode == 0) {
	    int len = cascadePane.getComponentCount();
	    String name;

	    for (int i = 0; i < len; i++) {
		name = cascadePane.getTitleAt(i);
		// Example: statusTabs holds Event Log, a, b and cascadePane holds a, b; renaming b finds
		// it at cascade index 1 and renames status tab 2.
		if (name.equals(oldFileName)) {
		    cascadePane.setTitleAt(i, newFileName);
		    statusTabs.setTitleAt(i + 1, newFileName);
		    ((TextPaneContainer) statusTabs.getComponent(i + 1)).setTitle(newFileName);
		    break;
		}
	    }
	}
    }

    /**
     * Only fills the live stat form; nothing runs until startLiveStat is called.
     */
    public void setLiveStatIp(String ip, String community, String user, String authPass, String privPass) {
	this.nodeIpField.setText(ip);
	communityField.setText(community);
	usernameField.setText(user);
	authPasswordField.setText(authPass);
	privPassphraseField.setText(privPass);
    }

    /**
     * Appends a log tab for a map and sets its title so title lookups find it, writes an event log
     * line by map type (1 map, 2 L2 map, 3 discovery map, other types log nothing) and selects the
     * new tab. Status 2 gives the cyan style in setStatusMsg.
     */
    private void addMapStatusTab(String fileName, int type) {
	statusTabs.add(new TextPaneContainer(), fileName);
	((TextPaneContainer) statusTabs.getComponent(statusTabs.getComponentCount() - 1)).setTitle(fileName);
	if (type == 1) {
	    setStatusMsg("Event Log", "New Map Added: '" + fileName + "'", 2);
	} else if (type == 2) {
	    setStatusMsg("Event Log", "New L2-Map Added: '" + fileName + "'", 2);
	} else if (type == 3) {
	    setStatusMsg("Event Log", "New Discovery-Map Added: '" + fileName + "'", 2);
	}
	statusTabs.setSelectedIndex(statusTabs.getComponentCount() - 1);
	this.validate();
    }

    /**
     * Sizes the grid to a near-square: columns are the integer square root of the frame count and
     * rows are enough to hold every frame. Example: 5 frames give sqrt 2.23, so 2 columns, and 5 /
     * 2 is 2 remainder 1, so 3 rows; 9 frames give 3 by 3.
     */
    final void arrangeDesktop() {
	int numframes = desktopPane.getComponentCount();
	// Without this return an empty grid would give 0 columns, and the modulo below would divide by
	// zero.
	if (numframes == 0) {
	    return;
	}

	double numberSqrt = Math.sqrt((double) numframes);
	int width = (int) numberSqrt;

	int height;
	if (numframes % width == 0) {
	    height = numframes / width;
	} else {
	    height = (numframes / width) + 1;
	}

	desktopLayout.setColumns(width);
	desktopLayout.setRows(height);

	// Setting the layout again invalidates the pane, so it is laid out with the new counts.
	desktopPane.setLayout(desktopLayout);
    }

    /**
     * Moves every map from the grid into tabs. Nothing happens if already tabbed or if the grid is
     * empty; in the empty case viewMode stays 1 and later maps still go into the grid.
     */
    final void switchToTabbed() {
	if (viewMode == 0) {
	    return;
	}
	Vector mapList = new Vector();
	int len;
	if ((len = desktopPane.getComponentCount()) == 0) {
	    return;
	}
	viewMode = 0;
	// The frames are copied out first because adding a component to cascadePane removes it from
	// desktopPane, which would shift the indices of a loop over desktopPane.
	for (int i = 0; i < len; i++) {
	    mapList.add(desktopPane.getComponent(i));
	}
	mapHolder.remove(desktopPane);
	mapHolder.add(cascadePane, BorderLayout.CENTER);
	JInternalFrame jf;
	for (int i = 0; i < len; i++) {
	    jf = (JInternalFrame) mapList.get(i);
	    // Each tab takes the frame's title as its label.
	    cascadePane.add(jf, jf.getTitle());
	}
	cascadePane.revalidate();
	cascadePane.setVisible(true);
	// Keeps the menu radio item in step with the new mode.
	cascadeItem.setSelected(true);
	mainTabs.setSelectedIndex(0);
    }

    /**
     * Mirror of switchToTabbed: moves every tab into the grid, does nothing if already in grid
     * mode or if no map is open, and sizes the grid with arrangeDesktop once the frames are in.
     */
    final void switchToDesktop() {
	if (viewMode == 1) {
	    return;
	}
	Vector mapList = new Vector();
	int len;
	if ((len = cascadePane.getComponentCount()) == 0) {
	    return;
	}
	viewMode = 1;
	// Copied out first for the same reason as in switchToTabbed: each add to desktopPane removes
	// the frame from cascadePane.
	for (int i = 0; i < len; i++) {
	    mapList.add(cascadePane.getComponent(i));
	}
	mapHolder.remove(cascadePane);
	mapHolder.add(desktopPane, BorderLayout.CENTER);
	JInternalFrame jf;
	for (int i = 0; i < len; i++) {
	    jf = (JInternalFrame) mapList.get(i);
	    desktopPane.add(jf, jf.getTitle());
	}
	arrangeDesktop();
	desktopPane.revalidate();
	desktopPane.setVisible(true);
	tileItem.setSelected(true);
	mainTabs.setSelectedIndex(0);
    }

    public void showL2Properties(Vector v, String apName) {
	// The old chart is removed first, so chartPanel holds a single chart.
	chartPanel.removeAll();
	String name;
	DefaultCategoryDataset chartData = new DefaultCategoryDataset();

	if (v != null) {
	    String mac;
	    for (int i = 0; i < v.size(); i++) {
		mac = v.get(i).toString();
		if (mac.equals("")) {
		    break;
		}
		name = mac.substring(0, mac.lastIndexOf("."));
		chartData.addValue(Integer.parseInt(mac.substring(mac.lastIndexOf(".") + 1)), i + "", name);
	    }
	}
	// Arguments: empty title, category axis label, value axis label, data, horizontal bars, no
	// legend, tooltips on, no URLs; the title is then set separately with its own font.
	JFreeChart chart = ChartFactory.createBarChart3D("", apName, "RSSI value", chartData, PlotOrientation.HORIZONTAL, false, true, false);
	chart.setTitle(new TextTitle("Neighbour Signal Strength", new Font("Dialog", Font.BOLD, 13)));
	ChartPanel chartPane = new ChartPanel(chart);

	chartPanel.add(chartPane, BorderLayout.CENTER);
	validate();
	repaint();
    }

    /**
     * Rows of v are vectors whose element 1 is the bar name and element 2 the integer signal; an
     * empty nodeName or a null vector gives an empty chart, as at start-up.
     */
    private void showSignalChart(String nodeName, Vector v) {
	chartPanel.removeAll();
	String signal;
	String name;

	DefaultCategoryDataset chartData = new DefaultCategoryDataset();
	if (!nodeName.equals("")) {
	    Vector data;
	    if (v != null) {
		for (int i = 0; i < v.size(); i++) {
		    data = (Vector) v.get(i);
		    name = data.get(1).toString();
		    signal = data.get(2).toString();
		    chartData.addValue(Integer.parseInt(signal), i + "", name);
		}
	    }
	}
	JFreeChart chart = ChartFactory.createBarChart3D("", "IP Address", "RSSI value", chartData, PlotOrientation.HORIZONTAL, false, true, false);
	chart.setTitle(new TextTitle("Neighbour Signal Strength", new Font("Dialog", Font.BOLD, 13)));
	ChartPanel chartPane = new ChartPanel(chart);
	chartPanel.add(chartPane, BorderLayout.CENTER);
	validate();
	repaint();
    }

    /***************************************************************************************************************************************************************************/
    final void showNewMapDialog() {
        NewMapDialog newMapDialog = new NewMapDialog(this);
        centerAndShow(newMapDialog);
    }

    /**
     * Starts a full download (level 99) and draws the signal chart for ip from v only when
     * downloadDetails accepted the request.
     */
    public void downloadDetails(String ip, String community, String userName, String authPass, String privPass, int ver, Vector v) {
	if (downloadDetails(ip, community, userName, authPass, privPass, ver, 99)) {
	    showSignalChart(ip, v);
	}
    }

    /**
     * Returns false without touching anything while neutralIcon marks another download. Otherwise
     * it clears the table, writes the row 0 label, asks detailsTable for data using v3 user
     * credentials when ver is 3 and the community otherwise, rebuilds the dynamic table and marks
     * the table busy before returning true.
     */
    public boolean downloadDetails(String ip, String community, String userName, String authPass, String privPass, int ver, int level) {
	if (tableStatusIcon.getIcon() == neutralIcon) {
	    return false;
	}
	detailsTable.clearTableItems();
	detailsTable.setValueAt(" IP Address", 0, 0);
	if (ver == 3) {
	    detailsTable.getDetails(ip, userName, authPass, privPass, level);
	} else {
	    detailsTable.getDetails(ip, community, level);
	}
	if (level == 99) {	// if entire tree download, then subtree is null
	    // With a null target refreshDynamicTable sets successIcon, which the next step replaces
	    // with neutralIcon, so every accepted call ends in the busy state.
	    refreshDynamicTable(null);
	} else {
	    refreshDynamicTable(detailsTable.getSubTarget());
	}

	tableStatusIcon.setIcon(neutralIcon);
	return true;
    }

    /**
     * Setting any icon other than neutralIcon lets downloadDetails run again.
     */
    public void setTableIcon(Icon icon) {
	tableStatusIcon.setIcon(icon);
    }

    /**
     * Shows the MAC addresses of an L2 node in column 1, one per row from row 0; a null array
     * marks the table failed and leaves it empty.
     */
    public void loadL2Details(String[] macAddresses) {
	detailsTable.clearTableItems();
	refreshDynamicTable(null);

	if (macAddresses == null) {
	    tableStatusIcon.setIcon(failedIcon);
	    return;
	}
	detailsTable.setValueAt(" MAC Address", 0, 0);
	for (int i = 0; i < macAddresses.length; i++) {
	    detailsTable.setValueAt(macAddresses[i], i, 1);
	}
	tableStatusIcon.setIcon(successIcon);
    }

    private void showError(String msg) {
        JOptionPane.showMessageDialog(this, msg, "Error", JOptionPane.ERROR_MESSAGE);
    }

    /**
     * Opens a saved map of one of three kinds chosen by file extension, refusing one already open.
     * Each kind reads its saved fields through profileLog, builds the matching map window, adds it
     * to the current container, restores its image, settings, nodes and blocked list, then adds
     * its log tab. A NullPointerException anywhere in loading becomes an error dialog.
     */
    final void openMapFile() {
	// The chooser starts in the Map folder that initDirectory creates and offers only the four
	// custom filters.
	JFileChooser fileChooser = new JFileChooser("./Map/");
	fileChooser.setAcceptAllFileFilterUsed(false);
	fileChooser.addChoosableFileFilter(new FileExtFilter(1));
	fileChooser.addChoosableFileFilter(new FileExtFilter(3));
	fileChooser.addChoosableFileFilter(new FileExtFilter(6));
	fileChooser.addChoosableFileFilter(new FileExtFilter(4));
	int option = fileChooser.showOpenDialog(this);
	if (option == JFileChooser.APPROVE_OPTION) {
	    String path = fileChooser.getSelectedFile().getAbsolutePath();
	    try {
		if (path.endsWith(".map")) {
		    // A .map file is checked by its plain file name, which isTitleExist also compares with
		    // each open name plus .map.
		    if (isTitleExist(fileChooser.getSelectedFile().getName())) {
			return;
		    }
		    // As used here the array holds the map name at 0, image path at 1, IP at 2, community
		    // at 3, v3 credentials at 4 to 6 and the SNMP version at 7; null means nothing is
		    // opened.
		    String[] mapInfo = profileLog.loadProfile(path);
		    if (mapInfo != null) {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			MapContainer newmap = new MapContainer(mapInfo[0], this);

			if (viewMode == 1) {
			    desktopPane.add(newmap, mapInfo[0]);
			    arrangeDesktop();
			} else {
			    cascadePane.add(newmap, mapInfo[0]);
			    cascadePane.setSelectedComponent(newmap);
			}
			// The ratio is read before the image path is set and is later handed to mapzoom
			// together with the scroll area size.
			double widthHeightRatio = newmap.mapPane.mapWidth / newmap.mapPane.mapHeight;
			newmap.mapPane.setImagePath(mapInfo[1]);
			newmap.setIP(mapInfo[2]);
			// Version 3 restores the three v3 credentials; any other version restores the
			// community only.
			if (mapInfo[7].equals("3")) {
			    newmap.setInitPasswords(mapInfo[4], mapInfo[5], mapInfo[6]);
			} else {
			    newmap.setInitCommunity(mapInfo[3]);
			}
			newmap.mapPane.mapzoom(widthHeightRatio, newmap.mapScroll.getSize());
			newmap.mapPane.mapresize();
			newmap.addNodes(profileLog.getNodesDetails());
			newmap.draw();
			newmap.setList(new Vector(), profileLog.getBlockedList());
			newmap.setVisible(true);
			newmap.pack();
			// The log tab is added last, once the map is fully restored.
			addMapStatusTab(mapInfo[0], 1);
			this.validate();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			mainTabs.setSelectedIndex(0);
		    }
		} else if (path.endsWith(".l2map")) {
		    // L2 maps are checked with the [L2] prefix on the file name, and their index 2 holds a
		    // port number rather than an IP.
		    if (isTitleExist("[L2]" + fileChooser.getSelectedFile().getName())) {
			return;
		    }
		    String[] mapInfo = profileLog.loadL2Map(path);
		    if (mapInfo != null) {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			L2MapContainer newmap = new L2MapContainer(mapInfo[0], this);

			if (viewMode == 1) {
			    desktopPane.add(newmap, mapInfo[0]);
			    arrangeDesktop();
			} else {
			    cascadePane.add(newmap, mapInfo[0]);
			    cascadePane.setSelectedComponent(newmap);
			}
			double widthHeightRatio = newmap.mapPane.mapWidth / newmap.mapPane.mapHeight;
			newmap.mapPane.setImagePath(mapInfo[1]);
			newmap.setPort(Integer.parseInt(mapInfo[2]));
			newmap.mapPane.mapzoom(widthHeightRatio, newmap.mapScroll.getSize());
			newmap.mapPane.mapresize();
			newmap.addNodes(profileLog.getNodesDetails());
			newmap.draw();
			newmap.setList(profileLog.getBlockedList());
			newmap.setVisible(true);
			newmap.pack();
			addMapStatusTab(mapInfo[0], 2);
			this.validate();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			mainTabs.setSelectedIndex(0);
		    }
		} else if (path.endsWith(".ezmap")) {
		    if (isTitleExist("[EZ]" + fileChooser.getSelectedFile().getName())) {
			return;
		    }
		    // Fields used: 0 name, 1 image, 2 port, 3 NMS port, 4 interval, 5 community, 6 IP, 7
		    // vendor-only flag, 8 include-discovery flag.
		    String[] mapInfo = profileLog.loadEzMap(path);
		    if (mapInfo != null) {
			setCursor(new Cursor(Cursor.WAIT_CURSOR));
			DMapContainer newtable = new DMapContainer(mapInfo[0], this);
			if (viewMode == 1) {
			    desktopPane.add(newtable, mapInfo[0]);
			    arrangeDesktop();
			} else {
			    cascadePane.add(newtable, mapInfo[0]);
			    cascadePane.setSelectedComponent(newtable);
			}
			double widthHeightRatio = newtable.mapPane.mapWidth / newtable.mapPane.mapHeight;
			newtable.mapPane.setImagePath(mapInfo[1]);
			newtable.setPort(Integer.parseInt(mapInfo[2]));
			newtable.setNMSPort(Integer.parseInt(mapInfo[3]));
			newtable.setInterval(Integer.parseInt(mapInfo[4]));
			newtable.setInitCommunity(mapInfo[5]);
			newtable.setIP(mapInfo[6]);
			// With discovery included the vendor-only item is forced off and disabled; otherwise
			// it takes the saved flag at index 7.
			if (mapInfo[8].equals("true")) {
			    newtable.includeDiscoveryItem.setSelected(true);
			    newtable.vendorOnlyItem.setSelected(false);
			    newtable.vendorOnlyItem.setEnabled(false);
			} else {
			    newtable.includeDiscoveryItem.setSelected(false);
			    newtable.vendorOnlyItem.setSelected(mapInfo[7].equals("true"));
			}
			newtable.mapPane.mapzoom(widthHeightRatio, newtable.mapScroll.getSize());
			newtable.mapPane.mapresize();
			newtable.addNodes(profileLog.getNodesDetails());
			newtable.draw();
			newtable.setList(profileLog.getBlockedList());
			newtable.setVisible(true);
			newtable.pack();
			addMapStatusTab(mapInfo[0], 3);
			this.validate();
			setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
			mainTabs.setSelectedIndex(0);
		    }
		}
	    } catch (NullPointerException e) {
		this.showError("Unable to load map!");
	    }

	}
    }

    /**
     * The names are checked in whichever container viewMode currently selects. A match counts when
     * the name equals the title, or equals it once ".map", ".l2map" or ".ezmap" is appended. On a match the
     * error dialog is shown here, before true is returned.
     */
    public boolean isTitleExist(String title) {
	JComponent map = (viewMode == 1) ? (JComponent) desktopPane : (JComponent) cascadePane;
	int len = map.getComponentCount();
	for (int i = 0; i < len; i++) {
	    // Example: opening site.map while a map named site is open matches through site plus .map.
	    if (map.getComponent(i).getName().equals(title)
		    || (map.getComponent(i).getName() + ".map").equals(title)
		    || (map.getComponent(i).getName() + ".l2map").equals(title)
		    || (map.getComponent(i).getName() + ".ezmap").equals(title)) {
		showError("\"" + title + "\" has been loaded!\nPlease try again.");
		return true;
	    }
	}
	return false;
    }

    /**
     * Removes the frame from whichever map container is in mapHolder; its log tab stays until
     * resetStatusTab is called with its title.
     */
    public void removeMe(JInternalFrame jif) {
	((JComponent) mapHolder.getComponent(0)).remove(jif);
	this.repaint();
    }

    /**
     * Removes the first status tab whose title equals fileName; every tab after it moves down one
     * index.
     */
    public void resetStatusTab(String fileName) {
	int len = statusTabs.getComponentCount();
	String title = null;
	for (int i = 0; i < len; i++) {
	    title = ((TextPaneContainer) statusTabs.getComponent(i)).getTitle();
	    if (title.equals(fileName)) {
		statusTabs.remove(i);
		break;
	    }
	}
    }

    /**
     * Brings forward the log tab whose title equals title; no match leaves the selection as it is.
     */
    public void activated(String title) {
	int len = statusTabs.getComponentCount();
	String name = null;
	for (int i = 0; i < len; i++) {
	    name = ((TextPaneContainer) statusTabs.getComponent(i)).getTitle();

	    if (name.equals(title)) {
		statusTabs.setSelectedIndex(i);
		break;
	    }
	}
    }

    /**
     * Turns the Reporter start in setStatusMsg on or off.
     */
    public void reportSuccess(boolean flag) {
	reportEnabled = flag;
    }

    /**
     * Handles a message in three steps: some event log messages start a Reporter thread, some
     * messages raise a local trap while trap receiving is on, and the message is then appended to
     * the log tab titled fileName, green for status 0, red for status 1 and cyan otherwise. A
     * Force_Stop message with status -1 while receiving raises its trap and is not logged; a
     * fileName with no tab drops the message.
     */
    public void setStatusMsg(String fileName, String msg, int status) {
	if (reportEnabled && fileName.equals("Event Log") && (
		msg.indexOf("Scan Started with") != -1
		|| msg.indexOf("Scan IP timeout") != -1
		|| msg.indexOf("Port opened") != -1)) {
	    // A fresh Reporter thread is started for each matching message.
	    Reporter reportThread = new Reporter(this);
	    reportThread.start();
	}

	// a disabled start button means trap receiving is running
	if (msg.startsWith("Scan IP timeout!") && (!trapStartButton.isEnabled())) {
	    // Scan timeouts become Minor traps and down nodes Major ones, each raised before the line
	    // is logged.
	    alarmPanel.addLocalTrap("adminNMSScanTimeout", "Minor", fileName, null, 0);
	} else if (msg.endsWith(" is down!") && (!trapStartButton.isEnabled())) {
	    alarmPanel.addLocalTrap("adminNMSNodeDown", "Major", fileName, msg, 1);
	} else if (msg.startsWith("Force_Stop") && (!trapStartButton.isEnabled()) && (status == -1)) {
	    alarmPanel.addLocalTrap("adminForceStop", "Major", fileName, null, 2);
	    return;
	}

	int len = statusTabs.getComponentCount();
	String title = null;

	// Only the first tab with this title receives the line.
	for (int i = 0; i < len; i++) {
	    title = ((TextPaneContainer) statusTabs.getComponent(i)).getTitle();
	    if (title.equals(fileName)) {
		if (status == 0) {
		    StatusLogPane statusPane = ((TextPaneContainer) statusTabs.getComponent(i)).logPane;
		    statusPane.appendLine(msg, statusPane.greenStyle);
		} else if (status == 1) {
		    StatusLogPane statusPane = ((TextPaneContainer) statusTabs.getComponent(i)).logPane;
		    statusPane.appendLine(msg, statusPane.redStyle);
		} else {
		    StatusLogPane statusPane = ((TextPaneContainer) statusTabs.getComponent(i)).logPane;
		    statusPane.appendLine(msg, statusPane.cyanStyle);
		}
		break;
	    }
	}
    }

    public JFrame getthis() {
	return this;
    }

    /****************************************** End of map related methods *********************************************/
    /*****************************************************************************************************************/
    /************************************************** MIB Tab Related Methods ***************************************/
    public void newtree_keyPressed(KeyEvent e) {
	// Only arrow up and arrow down are handled, and the work is queued with invokeLater so it runs
	// after this key event has finished being processed.
	if (e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
	    SwingUtilities.invokeLater(new TreeSelectionRunnable(this)); // asynchronous mode
	}
    }

    /**
     * Fills mibPanel from the selected node and sets which toolbar buttons apply: a table enables
     * only the table buttons and shows the table, a non-leaf enables nothing, a read-only leaf
     * enables Get, and a writable leaf enables Get, Set and sync and reloads an open sync dialog.
     * With no selection it returns at once.
     */
    final void onMibNodeSelected() {
	if (mibTree.getSelectedMibNode() == null) {
	    return;
	}
	MibNode mibnode = mibTree.getSelectedMibNode();
	String oid = mibnode.getNumberedOIDString();
	String desc = mibnode.getDescription();

	// the enterprise root is shared by all three modules, so append the module's branch
	if (oid.equals(".1.3.6.1.4.1.14125")) {
	    String moduleName = mibnode.getModuleName();
	    if (moduleName.equals("ENGENIUS-MESH-MIB")) {

		// Example: the root node reached through the first module loaded becomes
		// .1.3.6.1.4.1.14125.1.
		oid = oid + ".1";

	    } else if (moduleName.equals("ENGENIUS-PRIVATE-MIB")) {
		oid = oid + ".2";
	    } else if (moduleName.equals("ENGENIUS-STATUS-MIB")) {
		oid = oid + ".3";
	    }
	}

	if (desc != null) {
	    mibPanel.descriptionArea.setText(desc.trim());
	}
	// substring(1) drops the leading dot, so .1.3.6.1 is shown as 1.3.6.1.
	mibPanel.oidField.setText(oid.substring(1));
	if (mibTree.getSelectedMibModule() == null) {   // mib path not found
	    JOptionPane.showMessageDialog(this, "Mib path not found!\nThis might affect some SNMP Operation.\nPlease disable the Global-View mode.", "Warning", JOptionPane.WARNING_MESSAGE);
	    mibPanel.setMibPath(null);
	} else { // found mib path
	    mibPanel.setMibPath(mibTree.getSelectedMibModule().getName());
	}
	// A node without syntax clears the field, so the previous node's syntax is not left showing.
	if (mibnode.getSyntax() != null) {
	    String syntax = mibnode.getSyntax().toString();
	    mibPanel.syntaxField.setText(syntax);
	} else {
	    mibPanel.syntaxField.setText("");
	}

	if (mibnode.isTable()) {	// selected object is a table
	    snmpGetButton.setEnabled(false); 	// because will operate on entire table not a variable
	    snmpSetButton.setEnabled(false);
	    snmpGroupButton.setEnabled(false);
	    setTableButtonsEnabled(true);
	    // mibPanel.mibNode is set only for tables, and before viewTable is called.
	    mibPanel.mibNode = mibnode;
	    mibPanel.viewTable();

	} else if (!mibnode.isLeaf()) {
	    snmpGetButton.setEnabled(false);
	    snmpSetButton.setEnabled(false);
	    snmpGroupButton.setEnabled(false);
	    setTableButtonsEnabled(false);
	} else if (!mibnode.isWriteable()) {
	    snmpGetButton.setEnabled(true);
	    snmpSetButton.setEnabled(false);
	    snmpGroupButton.setEnabled(false);
	    setTableButtonsEnabled(false);
	    mibPanel.viewScalar();
	} else {		// writable scalar leaf
	    snmpGetButton.setEnabled(true);
	    snmpSetButton.setEnabled(true);
	    snmpGroupButton.setEnabled(true);
	    setTableButtonsEnabled(false);
	    mibPanel.viewScalar();

	    // An open sync dialog is reloaded for the newly selected writable item.
	    if (syncConfigDialog.isVisible()) {
		openSyncConfig();
	    }
	}
    }	// end of onMibNodeSelected

    private void setTableButtonsEnabled(boolean enabled) {
	loadTableButton.setEnabled(enabled);
	refreshTableButton.setEnabled(enabled);
	addTableRowButton.setEnabled(enabled);
	deleteTableRowButton.setEnabled(enabled);
	commitTableButton.setEnabled(enabled);
    }

    /*********************************************************** Other Methods ******************************************/
    public void deleteFiles() {
	// Deletes files in the Data folder whose names end in link.txt; a file that cannot be deleted
	// now is marked for deletion when the JVM exits. listFiles returns null when the folder is
	// missing, and then nothing is done.
	File dir = new File("./Data/");
	File files[] = dir.listFiles();
	if (files == null) {
	    return;
	}
	for (int i = 0; i < files.length; i++) {
	    if (files[i].getName().endsWith("link.txt")) {
		if (!files[i].delete()) {
		    files[i].deleteOnExit();
		}
	    }
	}
    }

    /**
     * Returns the trap credentials in the order community, v3 user name, auth password, priv
     * passphrase.
     */
    public String[] getTrapSetting() {
	String[] info = new String[4];
	info[0] = v2CommunityField.getOtherText();
	info[1] = v3UserNameField.getText();
	info[2] = v3PasswordField.getOtherText();
	info[3] = v3PassphraseField.getOtherText();
	return info;
    }

    /**
     * Builds one client panel for a map: null means the download failed and an empty vector means
     * no clients, each giving a failure frame with a different flag. It also adds the signal bars,
     * and puts the panel in the properties panel that rightCardsFlag picks, the pair being filled
     * while the other is on screen.
     */
    public void addClientInfo(String mapName, Vector v) {
	barContainer clientNode = new barContainer(1);
	clientNode.setTitle(mapName);
	if (v == null) {	// signal download failed
	    clientNode.createFailedFrame(mapName, true);
	} else if (v.size() == 0) {
	    clientNode.createFailedFrame(mapName, false);
	} else {
	    clientNode.createNode(v);
	}
	addSignalbars(mapName, v);
	if (rightCardsFlag) {
	    properties1Panel.add(clientNode, null);
	    properties1Panel.revalidate();
	} else {
	    properties2Panel.add(clientNode, null);
	    properties2Panel.revalidate();
	}
    }

    /**
     * Called when a download starts: flips rightCardsFlag so new data goes to the other pair,
     * shows the progress bar and resets it to 0 with max as its end.
     */
    public void switchview(int max) {
	/*****************************************If downloading*********************************************************/
	rightCardsFlag = !rightCardsFlag;

	((CardLayout) loadRefreshPanel.getLayout()).show(loadRefreshPanel, "load");

	loadProgressBar.setMaximum(max);
	loadProgressBar.setValue(0);
    }

    /**
     * Advances the progress bar after a one-second pause; an interrupt during the pause is
     * ignored. When value reaches the maximum the poll buttons return, the freshly filled pair is
     * shown and the other pair is emptied for the next run. Example: with max 3, calls with 1 and
     * 2 only move the bar and the call with 3 swaps the cards.
     */
    public void setloadstatus(int value) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
        }

	loadProgressBar.setValue(value);
	if (value == loadProgressBar.getMaximum()) {

	    ((CardLayout) loadRefreshPanel.getLayout()).show(loadRefreshPanel, "refresh");
	    if (rightCardsFlag) {
		((CardLayout) strengthCards.getLayout()).show(strengthCards, "strength1");
		((CardLayout) propertiesCards.getLayout()).show(propertiesCards, "properties1");
		properties2Panel.removeAll();
		strength2Panel.removeAll();
	    } else {
		((CardLayout) propertiesCards.getLayout()).show(propertiesCards, "properties2");
		((CardLayout) strengthCards.getLayout()).show(strengthCards, "strength2");
		properties1Panel.removeAll();
		strength1Panel.removeAll();
	    }
	}
    }

    /**
     * Builds one signal bar labelled with info. Values under 10 get two leading spaces: 7 shows as
     * "  7 rssi" and 42 as "42 rssi"; a negative value such as -60 is also under 10 and is padded.
     */
    public barContainer addBar(String info, int value) {
	barContainer sensor = new barContainer(0);
	sensor.setItem(info);
	sensor.setBarValue(value, 95);
	String set = "";
	if (value < 10) {
	    set = "  ";
	}
	sensor.setValue(set + value + " rssi");
	sensor.setValueForeground(Color.black);
	return sensor;
    }

    /**
     * Adds a map title to the strength panel that rightCardsFlag picks, then a failure line for a
     * null vector, a no-client line for an empty one, or one bar per row. Rows are vectors with
     * the client name at 0, the bar label at 1 and the integer value at 4.
     */
    public void addSignalbars(String mapName, Vector v) {
	String client;
	String additionalPropertyTitle = "";
	String info;
	String value;
	JPanel cardPanel;
	JLabel title = new JLabel(mapName);
	title.setMaximumSize(new Dimension(200, 45));
	title.setPreferredSize(new Dimension(100, 25));
	title.setVerticalAlignment(SwingConstants.BOTTOM);
	title.setFont(new Font("Dialog", Font.BOLD, 11));
	if (rightCardsFlag) {
	    cardPanel = strength1Panel;
	} else {
	    cardPanel = strength2Panel;
	}
	cardPanel.add(title);
	if (v == null) {
	    JLabel failedInfo = new JLabel();
	    failedInfo.setText("- Failed to read - ");
	    failedInfo.setForeground(Color.red);
	    failedInfo.setHorizontalAlignment(SwingConstants.CENTER);
	    cardPanel.add(failedInfo);
	} else if (v.size() == 0) {

	    JLabel failedInfo = new JLabel("  - No Client Found - ");
	    failedInfo.setHorizontalAlignment(SwingConstants.CENTER);
	    cardPanel.add(failedInfo);
	} else {
	    for (int i = 0; i < v.size(); i++) {
		client = ((Vector) v.get(i)).get(0).toString();
		info = ((Vector) v.get(i)).get(1).toString();
		value = ((Vector) v.get(i)).get(4).toString();

		// Rows whose label is the all-zero address string draw no bar.
		if (!info.equals("00:00:00:00:00:00")) {
		    JLabel additional = new JLabel(client);
		    // A client heading is added only when the name differs from the previous row's, so
		    // consecutive rows of one client share one heading.
		    if (!additionalPropertyTitle.equals(client)) {
			additionalPropertyTitle = client;
			additional.setForeground(Color.blue);
			additional.setFont(new Font("Dialog", Font.ITALIC, 11));
			cardPanel.add(additional);
		    }
		    cardPanel.add(addBar(info, Integer.parseInt(value)));
		}
	    }
	}
	cardPanel.revalidate();
    }

    /**
     * Finds the map named fileName in the current container and returns its active nodes; a
     * discovery map or an unknown name gives null.
     */
    public Object[] getNodeList(String fileName) {
	JComponent maps = (JComponent) mapHolder.getComponent(0);
	if (maps == null) {
	    return null;
	}
	JInternalFrame jif = null;
	for (int i = 0; i < maps.getComponentCount(); i++) {
	    jif = (JInternalFrame) maps.getComponent(i);
	    if (jif.getName().equals(fileName)) {
		break;
	    }
	    // Reset after each miss, so after the loop jif is non-null only if a name matched.
	    jif = null;
	}
	if (jif == null) {
	    return null;
	}
	Object[] nodeList;
	if (jif instanceof MapContainer) {
	    nodeList = ((MapContainer) jif).getActiveNodeList();
	} else if (jif instanceof L2MapContainer) {
	    nodeList = ((L2MapContainer) jif).getActiveNodeList();
	} else {
	    nodeList = null;
	}

	return nodeList;
    }

    /**
     * Returns the active nodes of the map at tableIndex in the current container, for all three
     * map kinds; any other component gives null, and a NullPointerException during the lookup is
     * turned into null.
     */
    public Object[] getNodeList(int tableIndex) {
	try {
	    if (((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex) instanceof MapContainer) {
		MapContainer jif = (MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex);
		if (jif == null) {
		    return null;
		}
		return jif.getActiveNodeList();
	    } else if (((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex) instanceof L2MapContainer) {
		L2MapContainer jif = (L2MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex);
		if (jif == null) {
		    return null;
		}
		return jif.getActiveNodeList();
	    } else if (((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex) instanceof DMapContainer) {
		DMapContainer jif = (DMapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(tableIndex);
		if (jif == null) {
		    return null;
		}
		return jif.getActiveNodeList();
	    } else {
		return null;
	    }
	} catch (NullPointerException e) {
	    return null;
	}
    }

    /**
     * Node list for the polled map. If selectedMapIndex now points past the last map, polling is
     * stopped, the poll buttons and target label are reset and null is returned; otherwise the
     * target label is refreshed with the map's name.
     */
    public Object[] getNodeList() {
	if (selectedMapIndex == -1) {
	    return null;
	}
	if (((JComponent) mapHolder.getComponent(0)).getComponentCount() - 1 < selectedMapIndex) {
	    clientInfoDownloader.stopThread();
	    workerThread.interrupt();
	    pollPauseButton.setIcon(disablePauseIcon);
	    pollStartButton.setIcon(startIcon);
	    targetMapNameLabel.setText(" -");
	    return null;
	}
	if (((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex) instanceof MapContainer) {
	    MapContainer jif = (MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
	    if (jif == null) {
		return null;
	    }
	    targetMapNameLabel.setText(jif.getName());
	    return jif.getActiveNodeList();
	} else if (((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex) instanceof L2MapContainer) {
	    L2MapContainer jif = (L2MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
	    if (jif == null) {
		return null;
	    }
	    targetMapNameLabel.setText(jif.getName());
	    return jif.getActiveNodeList();
	} else if (((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex) instanceof DMapContainer) {
	    DMapContainer jif = (DMapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
	    if (jif == null) {
		return null;
	    }
	    targetMapNameLabel.setText(jif.getName());
	    return jif.getActiveNodeList();
	} else {
	    return null;
	}
    }

    /**
     * Names in container order; with no map open the result is null rather than an empty vector.
     */
    public Vector getMapList() {
	JComponent maps = (JComponent) mapHolder.getComponent(0);
	int len = maps.getComponentCount();
	if (len == 0) {
	    return null;
	} else {
	    Vector mapList = new Vector();
	    for (int i = 0; i < len; i++) {
		mapList.addElement(maps.getComponent(i).getName());
	    }
	    return mapList;
	}
    }

    /**
     * No-op while the pause button shows disablePauseIcon, that is while nothing is polling.
     */
    final void stopPolling() {
	if (pollPauseButton.getIcon() == disablePauseIcon) {
	    return;
	}
	if (clientInfoDownloader != null && workerThread != null) {
	    clientInfoDownloader.stopThread();
	    workerThread.interrupt();
	    pollPauseButton.setIcon(disablePauseIcon);
	    pollStartButton.setIcon(startIcon);
	}
    }

    /**
     * The action command is the menu item label, which showNodeMenu set to a map name.
     * selectedMapIndex is reset to -1 on each miss, so it ends at -1 unless a name matched, and
     * only a match starts polling.
     */
    final void selectNodeFromMenu(ActionEvent e) {		// get node list for a particular map
	JComponent maps = (JComponent) mapHolder.getComponent(0);
	int len = maps.getComponentCount();
	for (int i = 0; i < len; i++) {
	    if (maps.getComponent(i).getName().equals(e.getActionCommand())) {
		selectedMapIndex = i;
		targetMapNameLabel.setText(e.getActionCommand());
		break;
	    }
	    selectedMapIndex = -1;
	}
	if (selectedMapIndex == -1) {
	    return;
	}
	startPolling();
    }

    /**
     * Looks up a node by MAC in the polled map, taken to be a MapContainer. An index of -1 or one
     * past the end makes getComponent throw ArrayIndexOutOfBoundsException, which gives null.
     */
    public ApUnit getApUnit(String macAddress) {
        try {
            MapContainer jfc = (MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
            if (jfc == null) {
                return null;
            }
            return jfc.getApUnit(macAddress);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Same lookup as getApUnit for an L2 map.
     */
    public L2ApUnit getL2ApUnit(String macAddress) {
        try {
            L2MapContainer jfc = (L2MapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
            if (jfc == null) {
                return null;
            }
            return jfc.getL2ApUnit(macAddress);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Same lookup as getApUnit for a discovery map.
     */
    public DApUnit getDApUnit(String macAddress) {
        try {
            DMapContainer jfc = (DMapContainer) ((JComponent) mapHolder.getComponent(0)).getComponent(selectedMapIndex);
            if (jfc == null) {
                return null;
            }
            return jfc.getDApUnit(macAddress);
        } catch (ArrayIndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * Starts polling from the poll start button. Nothing happens while polling runs or no map is
     * open; one map is chosen directly, and with several an AWT popup of map names is shown at the
     * click, its choice handled by the listener added here.
     */
    final void showNodeMenu(MouseEvent e) {
	if (pollStartButton.getIcon() == disableStartIcon) {
	    return;
	}	// already polling
	JComponent maps = (JComponent) mapHolder.getComponent(0);

	int len = maps.getComponentCount();
	if (len == 0) {
	    return;
	}
	if (len == 1) { // only one map open now
	    selectedMapIndex = 0;
	    targetMapNameLabel.setText(maps.getComponent(0).getName());
	    startPolling();
	    return;
	}
	popupMenu = new PopupMenu();
	for (int i = 0; i < len; i++) {
	    popupMenu.add(new MenuItem(maps.getComponent(i).getName()));
	}
	popupMenu.addActionListener(new MeshMainFramePollMenuListener(this));
	// An AWT PopupMenu must be added to a component in the hierarchy before it can be shown.
	this.add(popupMenu);
	popupMenu.show(e.getComponent(), e.getX(), e.getY());
	super.processMouseEvent(e);
    }

    /**
     * Stops any previous run, calls runOnce(false) and sets a refresh interval of 60 on the
     * downloader, starts it on a new thread and switches both poll button icons to the polling
     * state.
     */
    private void startPolling() {
	clientInfoDownloader.stopThread();
	clientInfoDownloader.runOnce(false);
	clientInfoDownloader.setRefreshInterval(60);
	workerThread = new Thread(clientInfoDownloader);
	workerThread.start();
	pollPauseButton.setIcon(pauseIcon);
	pollStartButton.setIcon(disableStartIcon);
    }

    /**
     * Selects the map whose log tab is selected. This does nothing when the Event Log tab is
     * selected.
     */
    final void selectMapOfLogTab() {
	int currentSelectionIndex = statusTabs.getSelectedIndex();
	if (currentSelectionIndex == 0) {
	    return;
	}
	// Status tab index i maps to map index i - 1 because status tab 0 is the Event Log.
	if (viewMode == 0) {
	    cascadePane.setSelectedIndex(currentSelectionIndex - 1);
	} else if (viewMode == 1) {
	    // A PropertyVetoException means the frame refused selection; it is ignored and the
	    // selection stays as it was.
	    try {
		((JInternalFrame) desktopPane.getComponent(currentSelectionIndex - 1)).setSelected(true);
	    } catch (PropertyVetoException e) {
	    }
	}
    }

    /**
     * Copies the slider value into beepLevel and passes it on to alarmPanel.
     */
    final void beepLevelChanged() {
	beepLevel = beepSlider.getValue();
	alarmPanel.setBeepLevel(beepLevel);
    }

    /**
     * Copies the slider value into msgLevel and passes it on to alarmPanel.
     */
    final void msgLevelChanged() {
	msgLevel = msgSlider.getValue();
	alarmPanel.setMsgLevel(msgLevel);
    }

    /******************************************** end of  MIB Editor table operations ************************************************/
    public void jButtonCommitTable_actionPerformed(ActionEvent e) {
	// Switches to the MIB tab, index 1, before mibPanel commits the edit.
	mainTabs.setSelectedIndex(1);
	mibPanel.commitEdit();
    }

    /**
     * Centres the window from its preferred size, then packs and shows it. Example: a 400 by 300
     * window on a 1920 by 1080 screen is placed at 760, 390. A modal dialog blocks in setVisible
     * until it is closed.
     */
    static void centerAndShow(Window w) {
        Dimension size = w.getPreferredSize();
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (screenSize.width - size.width) / 2;
        int y = (screenSize.height - size.height) / 2;
        w.setLocation(x, y);
        w.pack();
        w.setVisible(true);
    }

    /**
     * Validates the form in order (empty IP, interval within 5 to 60, IP format) and stops at the
     * first failure; only the empty IP message is shown here. On success a runner gets the
     * interval, the version box index as a string (0 for 2c, 1 for 3), the credentials and the IP,
     * and runs on a new thread.
     */
    final void startLiveStat() {
        String ip = nodeIpField.getText();
        String interval = pollIntervalField.getText();
        String community = communityField.getOtherText();
	String userName = usernameField.getText();
	String authPass = authPasswordField.getOtherText();
	String privPass = privPassphraseField.getOtherText();
        int version = snmpVersionBox.getSelectedIndex();
        checkType validator = new checkType();

        if (ip.equals("")) {
            JOptionPane.showMessageDialog(this, "Please enter the IP Address of the\nAP to be monitored!", "Error", JOptionPane.ERROR_MESSAGE);
            return;
        } else if (!validator.checkIntRange(interval, 5, 60)) {
            return;
        } else if (!validator.checkIPAddressType(ip)) {
            return;
        }
	advFeatureRunner runner = new advFeatureRunner(interval, String.valueOf(version), community, userName, authPass, privPass, ip);
	// This local thread shadows the workerThread field, so stopPolling and getNodeList do not
	// reach it.
	Thread workerThread = new Thread(runner);

	workerThread.start();

    }

    public void jButtonSync_actionPerformed(ActionEvent e) {
	openSyncConfig();
    }

    /**
     * Expects a selected MIB node. The syntax string, or Unknown when there is none, goes to the
     * sync dialog with the node's OID, label and module name; a node without the access value
     * checked here gets an error dialog instead.
     */
    private void openSyncConfig() {
	MibNode mibNode = mibTree.getSelectedMibNode();
	String dataType = null;
	String oid = mibNode.getNumberedOIDString();
	if (mibNode.getSyntax() != null) {
	    dataType = mibNode.getSyntax().toString();
	} else {
	    dataType = "Unknown";
	}
	if (mibNode.getAccess() == 43706) {	// read-write access
	    syncConfigDialog._init(oid, mibNode.getLabel(), dataType, mibTree.getSelectedMibModule().getName());
	    centerAndShow(syncConfigDialog);
	} else {
	    JOptionPane.showMessageDialog(this, "This item does not have read-write accessiblity!", "Error", JOptionPane.ERROR_MESSAGE);
	}
    }

    /**
     * Replaces the dynamic table at index 1 of detailsPanel. With a target, the OID below is read
     * once by SNMP get and the number between the first parentheses becomes the mode, so on(2)
     * gives 2; no reply or the text NULL gives -1. Without a target the mode stays -1. successIcon
     * is set only when the mode is -1.
     */
    private void refreshDynamicTable(SnmpTarget subTarget) {
	int mode = -1;

	if (subTarget != null) {
	    subTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.4.0");
	    String result;
	    if ((result = subTarget.snmpGet()) == null || result.equals("NULL")) {
		mode = -1;
	    } else {  // valid result
		mode = Integer.parseInt(result.substring(result.indexOf("(") + 1, result.indexOf(")")));
	    }

	}
	// The old table is removed by index, so detailsTable must stay at index 0.
	detailsPanel.remove(1);
	dynamicTable = null;
	dynamicTable = new DynamicTable(this, subTarget, mode);
	detailsPanel.add(dynamicTable, BorderLayout.SOUTH);
	if (mode == -1) {
	    tableStatusIcon.setIcon(successIcon);
	}
    }
}
