/*
 * Window of a discovery tool. A Discover press starts ScanStartThread, which clears the list and
 * hands the broadcast address and port to the DiscoveryCode scanner. The scanner reports each
 * responding AP through foundAP and the end of the scan through scanFinished; both queue updater
 * tasks on the Swing event thread with invokeLater. Each AP is kept twice, at the same index: as a
 * table row in rowData (IP, MAC, mode) and as a details string in apDetails
 * (name@subnet$https$apconfig). Choosing a row by click or arrow key copies that AP into the
 * Selected AP panel and picks http or https for the browser button and popup menu, while the
 * Settings panel edits the address and port used by the next scan.
 */
package ixledor;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import fentavia.BrowserTool;
import fentavia.SnmpPrompt;
import fentavia.VersionClass;
import fentavia.checkType;

/**
 * <p>Title: Total mesh NMS</p>
 * <p>Description: Discovery Tool</p>
 *
 */

public class DiscoveryFrame
    extends JFrame implements InterfaceDiscovery {


    /**
     * Set by ScanStartThread under the frame's lock and cleared by ScanFinishedUpdater; a
     * Discover press while it is true does nothing.
     */
    boolean scanning = false;
    /**
     * Target address for the discovery broadcast. ScanStartThread passes it and port to the
     * scanner, and only applySettings or resetSettings change them, so edits apply from the next
     * scan.
     */
    String broadcastIp = "255.255.255.255";
    /**
     * Discovery port; applySettings accepts only 1 to 65535, and resetSettings puts back this
     * default of 4608.
     */
    int port = 4608;
    /**
     * Picks https or http in openInBrowser. moveSelection sets it from the third field of the AP's
     * details string and returns it to true when the selection is cleared.
     */
    private boolean useHttps = true;
    /**
     * One scanner for the life of the frame; it gets this frame as its listener, and
     * ScanMonitorThread calls scanFinished on that listener.
     */
    final DiscoveryCode scanner = new DiscoveryCode(this);

    private JPanel mainPanel;
    /**
     * The model row whose details are shown, or -1 for none; this can differ from the table's own
     * selection, and sorting the table does not move it.
     */
    private int selectedRow = -1;
    private JPanel centerPanel = new JPanel();
    private JScrollPane tableScrollPane = new JScrollPane();
    private JPanel statusPanel = new JPanel();
    private BorderLayout statusLayout = new BorderLayout();
    private JLabel statusLabel = new JLabel();
    /**
     * Progress text written by ScanStartThread, FoundApUpdater and ScanFinishedUpdater.
     */
    JTextField statusField = new JTextField();
    /**
     * Shows rowData through a NonEditableTableModel. Its row sorter lets the view order differ
     * from the model order, so code that indexes apDetails converts view rows to model rows first.
     */
    JTable apTable;
    private Vector columnNames = new Vector();        //AP Table Column Names.
    /**
     * One Vector per AP holding IP, MAC and mode, in the same order as columnNames.
     */
    Vector rowData = new Vector();
    /**
     * One string per AP, name@subnet$https$apconfig, at the same index as its row in rowData;
     * moveSelection parses it.
     */
    Vector apDetails = new Vector();
    JPanel settingsPanel = new JPanel();
    JButton discoverButton = new JButton();
    /**
     * Thread from the latest Discover press; a press during a scan still creates one, which exits
     * after seeing the scanning flag.
     */
    private Thread scanThread;
    private JPanel selectedApPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    /**
     * scanIconLabel shows successIcon when idle and failedIcon while a scan runs; both images load
     * from paths relative to the working directory.
     */
    ImageIcon successIcon = new ImageIcon("./img/success.gif");
    ImageIcon failedIcon = new ImageIcon("./img/failed.gif");
    JLabel scanIconLabel = new JLabel();
    private GridBagLayout centerLayout = new GridBagLayout();
    /**
     * Right-click menu on the table. Its items reach handlePopupAction through PopupMenuListener,
     * with the item label as the action command.
     */
    private PopupMenu popupMenu = new PopupMenu();
    private JPanel southPanel = new JPanel();
    private JLabel broadcastIpLabel = new JLabel();
    private JLabel portLabel = new JLabel();
    private JTextField broadcastIpField = new JTextField();
    private JTextField portField = new JTextField();
    private GridBagLayout settingsLayout = new GridBagLayout();
    private JToggleButton settingsToggle = new JToggleButton();
    private JButton setButton = new JButton();
    private GridBagLayout southLayout = new GridBagLayout();
    private JButton useDefaultButton = new JButton();
    private JButton webConfigButton = new JButton();
    private JLabel configureApLabel = new JLabel();
    private JLabel systemModeValue = new JLabel();
    private JLabel systemModeLabel = new JLabel();
    private JLabel subnetValue = new JLabel();
    private JLabel subnetLabel = new JLabel();
    private JLabel macAddressValue = new JLabel();
    private JLabel macAddressLabel = new JLabel();
    private JLabel ipAddressValue = new JLabel();
    private JLabel ipAddressLabel = new JLabel();
    private JLabel systemNameValue = new JLabel();
    private JLabel systemNameLabel = new JLabel();
    private GridBagLayout selectedApLayout = new GridBagLayout();
    private JLabel notApplicableLabel = new JLabel(
        "* This feature does not applicable to SRMesh series model device.");

    //Construct the frame
    public DiscoveryFrame() {
        // Needed so processWindowEvent receives window events. Because jbInit sets
        // DO_NOTHING_ON_CLOSE, closing the window reaches dispose only through that override.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        // An exception here is printed and the constructor returns normally; any step after the
        // failing one is left undone.
        try {
            new VersionClass();
            // Starting size; SettingsToggleListener later adds or removes 95 pixels of height from
            // it.
            this.setSize(new Dimension(452, 330));
            super.setTitle(VersionClass.DISCOVERY_NAME);
            this.setIconImage(new ImageIcon(VersionClass.IMAGE_PATH1).getImage());
            jbInit();

        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds every component and listener exactly once. It has to finish before a scan starts,
     * since the scan threads, updaters and listeners all use apTable and the labels set up here.
     */
    private void jbInit() throws Exception {

        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        settingsPanel.setLayout(settingsLayout);
        settingsPanel.setForeground(Color.blue);
        settingsPanel.setBorder(new TitledBorder(new EtchedBorder(),
            "Settings", TitledBorder.LEFT,
            TitledBorder.TOP, new Font("Dialog", Font.PLAIN, 11)));
        selectedApPanel.setBorder(new TitledBorder(new EtchedBorder(),
            "Selected AP", TitledBorder.LEFT,
            TitledBorder.TOP,
            new Font("Dialog", Font.PLAIN, 11)));
        scanIconLabel.setPreferredSize(new Dimension(40, 0));
        scanIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        scanIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        scanIconLabel.setIcon(successIcon);
        scanIconLabel.setToolTipText("No process is running");
        // Every popup item goes to the same listener, which tells the items apart by their action
        // command.
        popupMenu.addActionListener(new PopupMenuListener(this));
        notApplicableLabel.setFont(new Font("Dialog", Font.ITALIC, 11));
        statusField.setBackground(Color.white);
        southPanel.setLayout(southLayout);
        broadcastIpLabel.setText("Broadcast IP");
        portLabel.setText("Port Number");
        broadcastIpField.setBorder(BorderFactory.createEtchedBorder());
        broadcastIpField.setText("");
        portField.setBorder(BorderFactory.createEtchedBorder());
        portField.setText("");
        settingsToggle.setToolTipText("Configure the Discovery Tool");
        settingsToggle.setText("Settings");
        settingsToggle.addActionListener(new SettingsToggleListener(this));
        setButton.setText("Set");
        setButton.addActionListener(new SetButtonListener(this));
        useDefaultButton.setText("Use Default");
        useDefaultButton.addActionListener(new UseDefaultButtonListener(this));
        webConfigButton.setText("Web-based Config Page");
        webConfigButton.addActionListener(new WebConfigButtonListener(this));
        selectedApPanel.setLayout(selectedApLayout);
        configureApLabel.setText("Configure AP");
        systemModeValue.setForeground(Color.blue);
        systemModeValue.setText(" -");
        systemModeLabel.setText("System Mode");
        subnetValue.setForeground(Color.blue);
        subnetValue.setText(" -");
        subnetLabel.setText("Subnet");
        macAddressValue.setForeground(Color.blue);
        macAddressValue.setText(" -");
        macAddressLabel.setText("MAC Address");
        ipAddressValue.setForeground(Color.blue);
        ipAddressValue.setText(" -");
        ipAddressLabel.setText("IP Address");
        systemNameValue.setForeground(Color.blue);
        systemNameValue.setText(" -");
        systemNameLabel.setText("System Name");
        discoverButton.setToolTipText("Start to scan for APs");
        // The label doubles as the action command that handlePopupAction compares against.
        popupMenu.add(new MenuItem("Web-Based Config"));
        // This column order must match the order in which FoundApUpdater builds each row;
        // moveSelection reads IP, MAC and mode from view columns 0, 1 and 2.
        columnNames.add("IP Address");
        columnNames.add("MAC Address");
        columnNames.add("Mode");
        // The model is given rowData itself. FoundApUpdater appends through the model's addRow.
        NonEditableTableModel model = new NonEditableTableModel();
        model.setDataVector(rowData, columnNames);
        apTable = new JTable(model);
        // Single selection keeps getSelectedRow meaningful for moveSelection and for the click
        // handler.
        apTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Reordering is off so view column indexes stay equal to model column indexes when
        // moveSelection reads cells.
        apTable.getTableHeader().setReorderingAllowed(false);
        apTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        apTable.setBackground(SystemColor.white);
        apTable.setShowHorizontalLines(false);
        apTable.addKeyListener(new ArrowKeyListener(this));
        apTable.addMouseListener(new TableMouseListener(this));
        // Clicking a header sorts only the view; rowData and apDetails keep the order in which APs
        // arrived.
        apTable.setAutoCreateRowSorter(true); // Sort

        mainPanel = (JPanel)this.getContentPane();
        mainPanel.setLayout(mainLayout);
        centerPanel.setLayout(centerLayout);
        statusPanel.setLayout(statusLayout);
        statusLabel.setText("Status:  ");
        statusField.setBorder(BorderFactory.createEtchedBorder());
        statusField.setEditable(false);
        statusField.setText("Click the 'Discover' Button to start!");
        discoverButton.setText("Discover!");
        discoverButton.addActionListener(new DiscoverButtonListener(this));
        centerPanel.setPreferredSize(new Dimension(0, 0));
        centerPanel.setSize(new Dimension(0, 40));
        tableScrollPane.setBorder(BorderFactory.createRaisedBevelBorder());
        // centerPanel stacks, in GridBag rows 0 to 4, the status icon, the table, the note label,
        // the Selected AP panel and the Settings panel.
        mainPanel.add(centerPanel, BorderLayout. CENTER);
        centerPanel.add(scanIconLabel,
                        new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE,
                                               new Insets(3, 0, 1, 10), 0, 0));
        centerPanel.add(tableScrollPane,
                        new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                               new Insets(2, 15, 0, 10), 0, 0));
        centerPanel.add(notApplicableLabel,
                        new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(2, 15, 2, 10), 0, 0));
        tableScrollPane.getViewport().add(apTable, null);
        centerPanel.add(selectedApPanel, new GridBagConstraints(0, 3, 1, 1, 1.0,
            0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                               new Insets(2, 15, 2, 10), 0, 0));
        // The Selected AP panel is a four-column grid of label and value pairs: name and IP, then
        // MAC and subnet, then mode and the web config button.
        selectedApPanel.add(systemNameLabel, new GridBagConstraints(0, 0, 1, 1,
            0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 10, 3));
        selectedApPanel.add(systemNameValue, new GridBagConstraints(1, 0, 1, 1,
            1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 6));
        selectedApPanel.add(ipAddressLabel, new GridBagConstraints(2, 0, 1, 1,
            0.0,
            0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
            0),
                                               10, 3));
        selectedApPanel.add(ipAddressValue, new GridBagConstraints(3, 0, 1, 1,
            1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 3), 0, 6));
        selectedApPanel.add(macAddressLabel, new GridBagConstraints(0, 1, 1, 1,
            0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 10, 3));
        selectedApPanel.add(macAddressValue, new GridBagConstraints(1, 1, 1, 1,
            1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 6));
        selectedApPanel.add(subnetLabel, new GridBagConstraints(2, 1, 1, 1, 0.0,
            0.0
            , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 10, 3));
        selectedApPanel.add(subnetValue, new GridBagConstraints(3, 1, 1, 1, 0.0,
            0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 3), 69, 6));
        selectedApPanel.add(systemModeLabel, new GridBagConstraints(0, 2, 1, 1,
            0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 10, 3));
        selectedApPanel.add(systemModeValue, new GridBagConstraints(1, 2, 1, 1,
            1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 0), 0, 6));
        selectedApPanel.add(configureApLabel, new GridBagConstraints(2, 2, 1, 1,
            0.0,
            0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0,
            0),
                                               10, 3));
        selectedApPanel.add(webConfigButton, new GridBagConstraints(3, 2, 1, 1,
            0.0,
            0.0
        , GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 3), 0, 0));
        statusPanel.add(statusLabel, BorderLayout.WEST);
        statusPanel.add(statusField, BorderLayout.CENTER);
        centerPanel.add(settingsPanel,
                        new GridBagConstraints(0, 4, 1, 1, 1.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.BOTH,
                                               new Insets(5, 15, 0, 10), 0, 0));
        settingsPanel.add(broadcastIpLabel, new GridBagConstraints(0, 0, 1, 1,
            0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 20, 4));
        settingsPanel.add(broadcastIpField, new GridBagConstraints(1, 0, 2, 1,
            1.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                               new Insets(0, 0, 0, 1), 203, 0));
        settingsPanel.add(portLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                            , GridBagConstraints.WEST, GridBagConstraints.NONE,
                                               new Insets(0, 0, 0, 0), 20, 4));
        settingsPanel.add(portField, new GridBagConstraints(1, 1, 2, 1, 1.0, 0.0
                                                            , GridBagConstraints.WEST,
                                                            GridBagConstraints.HORIZONTAL,
                                                            new Insets(0, 0, 0, 1),
                                                            203, 0));
        settingsPanel.add(setButton, new GridBagConstraints(2, 2, 1, 1, 0.0,
            0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(2, 0, 0, 0),
            0, 0));
        settingsPanel.add(useDefaultButton, new GridBagConstraints(1, 2, 1, 1,
            1.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE,
            new Insets(0, 0, 0, 0), 0, 0));
        mainPanel.add(southPanel, BorderLayout.SOUTH);
        // southPanel puts the Settings toggle and Discover on row 0, and the status bar across
        // both columns on row 1.
        southPanel.add(statusPanel,
                       new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0
        , GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                                              new Insets(5, 10, 5, 10), 0, 0));
        southPanel.add(settingsToggle,
                       new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
        , GridBagConstraints.CENTER, GridBagConstraints.NONE,
                                              new Insets(5, 10, 5, 0), 0, 0));
        southPanel.add(discoverButton,
                       new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
        , GridBagConstraints.EAST, GridBagConstraints.NONE,
                                              new Insets(5, 0, 5, 15), 0, 0));
        centerPanel.setMinimumSize(new Dimension(164, 174));
        // The fields start from the current values, so pressing Set without edits stores the
        // defaults again.
        portField.setText(port + "");
        broadcastIpField.setText(broadcastIp);
        // Hidden at first; SettingsToggleListener shows it and grows the window to make room.
        settingsPanel.setVisible(false);
    }

    //Exit Tool.
    public void jMenuFileExit_actionPerformed(ActionEvent e) {
        dispose();
    }

    /**
     * Each call starts a new daemon thread, which does not keep the JVM running once the window is
     * gone. ScanStartThread itself refuses to begin a second scan while scanning is true.
     */
    final void startScanning() {
        scanThread = new ScanStartThread(this);
        scanThread.setDaemon(true);
        scanThread.start();
    }

    /**
     * Normal window handling runs first; a closing request is then turned into dispose, because
     * the default close operation does nothing.
     */
    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent(e);
        if (e.getID() == WindowEvent.WINDOW_CLOSING) {
            jMenuFileExit_actionPerformed(null);
        }
    }

    /**
     * Empties both AP lists together and resets the shown details, so rowData and apDetails stay
     * paired by index for the next scan. A fresh model on the same rowData vector resets the
     * table, and with auto-created sorting the table also gets a new sorter.
     */
    public void clearItem() {

        // Reset before the lists are emptied, so no model index is left pointing into them.
        selectedRow = -1;
        rowData.removeAllElements();
        apDetails.removeAllElements();
        apTable.addNotify();
        apTable.clearSelection();

        NonEditableTableModel model = new NonEditableTableModel();
        model.setDataVector(rowData, columnNames);
        apTable.setModel(model);

        this.repaint();
        // Same placeholder text that jbInit puts in the value labels.
        systemNameValue.setText(" -");
        macAddressValue.setText(" -");
        ipAddressValue.setText(" -");
        systemModeValue.setText(" -");
        subnetValue.setText(" -");
    }

    /**
     * Flattens one result into five strings (name, IP, subnet, MAC and mode) and queues them with
     * invokeLater. The queued FoundApUpdater skips duplicates and fills the table and apDetails;
     * no Swing state is touched in this method.
     */
    public void foundAP(Result apFound) {

        // The result's toString is used only for the status text.
        String foundHost = apFound.toString();
        String[] tableData = new String[5];
        tableData[0] = apFound.getName();
        tableData[1] = apFound.getIPAddress().toString();
        // The first character of the address text is dropped. The table and the duplicate check
        // both use this trimmed string, so an AP is matched by this IP text together with its MAC.
        tableData[1] = tableData[1].substring(1);
        tableData[2] = apFound.getSubnet();
        tableData[3] = apFound.getMACAddress();
        tableData[4] = apFound.getMode();

        SwingUtilities.invokeLater(new FoundApUpdater(this, foundHost, tableData
            , apFound.hasHttps(), apFound.hasApConfig()));

    }

    /**
     * The reset is queued with invokeLater, so it runs after every FoundApUpdater already queued,
     * and the count it shows includes those rows.
     */
    public void scanFinished() {

        SwingUtilities.invokeLater(new ScanFinishedUpdater(this));

    }

    /**
     * Shows the AP at view row (current selection + direction) in the Selected AP panel. direction
     * is 1 or -1 from the arrow keys and 0 from a click. When clear is true, choosing the AP
     * already shown clears the selection and the panel instead. Moving past either end does
     * nothing: up from row 0 gives -1, and down from the last row gives the row count.
     */
    final void moveSelection(int direction, boolean clear) {
        // This local hides the field: it is a view row, while this.selectedRow is a model row.
        int selectedRow = apTable.getSelectedRow();
        int nextRow = selectedRow + direction;
        if (nextRow == -1) {
            return;
        }
        if (nextRow >= apTable.getRowCount()) {
            return;
        }

        // Example: a click on view row 2, which maps to model row 5, while this.selectedRow is 5,
        // clears the panel. Arrow moves always show the row, because clear is false.
        if ( (apTable.convertRowIndexToModel(nextRow) != this.selectedRow) || (!clear)) {

            // Kept in model order, as apDetails is; the table may be sorted.
            this.selectedRow = apTable.convertRowIndexToModel(nextRow);
            String fullDetails = (apDetails.get(this.selectedRow)).toString();
            systemNameValue.setText(fullDetails.substring(0,
                fullDetails.lastIndexOf("@")));
            subnetValue.setText(fullDetails.substring(fullDetails.lastIndexOf(
                "@") + 1, fullDetails.indexOf("$")));
            fullDetails = fullDetails.substring(fullDetails.indexOf("$") + 1);
            if (fullDetails.startsWith("true")) {
                useHttps = true;
            }
            else {
                useHttps = false;
            }
            // Cells are read through the view row, which the table maps to the same model row as
            // above.
            ipAddressValue.setText(apTable.getValueAt(nextRow, 0).
                                   toString());
            systemModeValue.setText(apTable.getValueAt(nextRow, 2).
                                    toString());
            macAddressValue.setText(apTable.getValueAt(nextRow, 1).
                                    toString());
        }
        else {
            // Clearing also puts useHttps back to its default of true.
            this.selectedRow = -1;
            apTable.clearSelection();
            systemNameValue.setText(" -");
            macAddressValue.setText(" -");
            ipAddressValue.setText(" -");
            systemModeValue.setText(" -");
            subnetValue.setText(" -");
            useHttps = true;
        }
    }

    /**
     * Opens the AP's address with https or http according to useHttps. If the browser helper or
     * the URL cannot be created, it returns without a message; an IOException while opening the
     * page is shown in an error dialog.
     */
    private void openInBrowser(String ipAddress) {

        URL apUrl = null;
        BrowserTool browser = null;

        try {
            browser = new BrowserTool();
            if (useHttps) {
                apUrl = new URL("https://" + ipAddress);
            }
            else {
                apUrl = new URL("http://" + ipAddress);
            }

        }
        catch (Exception browserError) {
            return;
        }

        try {
            browser.showURL(apUrl);
        }
        catch (IOException iee) {
            JOptionPane.showMessageDialog(this, iee.getMessage(), "Error",
                                          JOptionPane.ERROR_MESSAGE);
        }

    }

    /**
     * Dispatches a popup item by its action command. The IP is read from the model at selectedRow,
     * so a row must already have been chosen through moveSelection.
     */
    final void handlePopupAction(ActionEvent e) {
        String action = e.getActionCommand();
        String ipAddress = apTable.getModel().getValueAt(selectedRow, 0).toString();
        if (action.equals("AP Configurator")) {
            SnmpPrompt configApDialog = new SnmpPrompt(this, ipAddress);
            // Fixed dialog size, clamped to the screen and centred. On a 1920x1080 screen it is
            // placed at (785, 463), because integer division drops the half pixel.
            configApDialog.setSize(new Dimension(350, 153));
            Dimension dialogSize = configApDialog.getSize();
            Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
            if (dialogSize.height > screenSize.height) {
                dialogSize.height = screenSize.height;
            }
            if (dialogSize.width > screenSize.width) {
                dialogSize.width = screenSize.width;
            }
            configApDialog.setLocation( (screenSize.width - dialogSize.width) / 2,
                                       (screenSize.height - dialogSize.height) /
                                       2);
            configApDialog.validate();
            configApDialog.setVisible(true);
        }

        else if (action.equals("Web-Based Config")) {
            openInBrowser(ipAddress);
        }
    }

    /**
     * Restores the defaults in both the fields and the live values at once, without needing Set.
     */
    final void resetSettings() {
        portField.setText("4608");
        broadcastIpField.setText("255.255.255.255");
        broadcastIp = "255.255.255.255";
        port = 4608;
    }

    /**
     * Stores the two fields only if every check passes; any failure leaves broadcastIp and port
     * unchanged. Empty fields get an error dialog here, while a false result from a checkType
     * check simply returns.
     */
    final void applySettings() {

        String portS = portField.getText();
        String ipAddrS = broadcastIpField.getText();

        if (ipAddrS.equals("")) {

            JOptionPane.showMessageDialog(this, "IP Address is empty!",
                                          "Error", JOptionPane.ERROR_MESSAGE);
            return;

        }

        if (portS.equals("")) {

            JOptionPane.showMessageDialog(this, "Port number is empty!",
                                          "Error", JOptionPane.ERROR_MESSAGE);
            return;

        }

        if (!new checkType().checkIPAddressType(ipAddrS)) {

            return;
        }

        if (!new checkType().checkIntRange(portS, 1, 65535)) {

            return;
        }

        broadcastIp = ipAddrS;
        // Parsed only after checkIntRange has accepted the text for 1 to 65535.
        port = Integer.parseInt(portS);

    }

    /**
     * Uses the IP shown in the Selected AP panel. With nothing chosen, selectedRow is -1 and the
     * method returns.
     */
    final void openSelectedAp() {
        if (selectedRow == -1) {
            return; // Exit
        }
        openInBrowser(ipAddressValue.getText());
    }

    /**
     * Does nothing unless the table has a selected row. A click with the meta modifier, which Java
     * sets for the right mouse button, opens the popup at the pointer. Any other click calls
     * moveSelection with direction 0, so clicking the row already shown clears it.
     */
    public void apTable_mouseClicked(MouseEvent e) {
        if (apTable.getSelectedRow() == -1) { // Exit
            return;
        }
        if (e.isMetaDown()) {
            // An AWT PopupMenu needs a parent component before show is called; adding it to the
            // frame provides one.
            this.add(popupMenu);
            popupMenu.show(e.getComponent(), e.getX(), e.getY());
        }
        else {
            moveSelection(0, true);
        }
    }

}
