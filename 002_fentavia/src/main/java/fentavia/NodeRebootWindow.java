/*
 * Keeps an ordered list of node IP addresses and reboots them over SNMP on a repeating timer, all
 * inside one modal dialog. The user builds the list on the IP List tab from typed addresses or
 * from map nodes supplied by mainInterface, orders it, and sets the start time, period, timeout
 * and SNMP credentials on the Settings tab. The save handlers copy widget values into private
 * string fields, and saveAction writes those fields, the running flag and the live list as
 * encrypted lines to a file that loadSettings reads back at construction. Start schedules a
 * java.util.Timer with a task holding this window, and rebootNodes hands a copy of the list and an
 * SNMP target built from the current widgets to an AutoReset thread. Because the running flag is
 * saved too, a dialog built while it was true starts the timer again.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Timer;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class NodeRebootWindow extends JDialog {
  /**
   * Whether a schedule is active; saveAction writes it, and when loadSettings reads it back as
   * true the timer is started again.
   */
  private boolean running=false;
  /**
   * Saved start time text; only timerSaveButton_actionPerformed and loadSettings change it, while
   * startTimer reads the start field widget instead.
   */
  private String startTime=new String("01:00");
  /**
   * Timeout in seconds as typed text, package-visible because rebootNodes passes it to AutoReset;
   * it can be empty, since an empty field skips the 1 to 300 range check.
   */
  String timeout=new String("1");
  /**
   * Period in hours as text, taken from the selected period combo item; startTimer converts the
   * selected item itself to milliseconds.
   */
  private String period=new String("24");
  /**
   * Holds the version combo index ("0" or "1"), not the SNMP version number that createSnmpTarget
   * sets.
   */
  private String version=new String("0");
  private String username=new String();
  private String password=new String();
  private String privPassphrase=new String();
  private String community=new String("private");
  /**
   * The MIB combo index as text, "0" or "1", restored with setSelectedIndex on load.
   */
  private String mibIndex=new String("0");
  /**
   * Non-null only while a schedule exists; stopTimer cancels it and sets it back to null so a
   * later start builds a fresh Timer.
   */
  private Timer timer=null;
  /**
   * One instance encrypts every saved line and decrypts every loaded one.
   */
  private PasswordEncryption encryption;
  private checkType checker=new checkType();
  
  private ImageIcon startIcon=new ImageIcon("./img/start.gif");
  private ImageIcon pauseIcon=new ImageIcon("./img/pause.gif");
  
  private BorderLayout mainLayout = new BorderLayout();
  private JTabbedPane tabbedPane = new JTabbedPane();
  private JPanel southPanel = new JPanel();
  private JPanel ipPanel = new JPanel();
  private JPanel settingsPanel = new JPanel();
  private JPanel passwordContainer=new JPanel();
  private BorderLayout southLayout = new BorderLayout();
  private BorderLayout settingsLayout = new BorderLayout();
  private JPanel snmpPanel = new JPanel();
  private JPanel timerPanel = new JPanel();
  private JLabel startTimeLabel = new JLabel();
  private JLabel periodLabel = new JLabel();
  private JLabel timeoutLabel = new JLabel();
  private JTextField timeoutField = new JTextField();
  private JComboBox periodCombo = new JComboBox();
  private JFormattedTextField startTimeField = new JFormattedTextField(
        new SimpleDateFormat("HH:mm"));
  private JComboBox mibCombo = new JComboBox();
  private JLabel versionLabel = new JLabel();
  private JLabel mibLabel = new JLabel();
  private JLabel privPassphraseLabel = new JLabel();
  private JLabel authPasswordLabel = new JLabel();
  private JLabel usernameLabel = new JLabel();
  private JLabel communityLabel = new JLabel();
  private JTextField usernameField = new JTextField();
  private JComboBox versionCombo = new JComboBox();
  private JNewPasswordField currentPasswordField =new JNewPasswordField();
 
  private JNewPasswordField newPasswordField =new JNewPasswordField();
  private JNewPasswordField confirmPasswordField =new JNewPasswordField();
  
  private JNewPasswordField authPasswordField=new JNewPasswordField();
  private JNewPasswordField communityField=new JNewPasswordField();
  private JNewPasswordField privPassphraseField=new JNewPasswordField();
  
  private JPanel snmpButtonPanel = new JPanel();
  private JButton snmpSaveButton = new JButton();
  private GridBagLayout snmpLayout = new GridBagLayout();
  private GridBagLayout timerLayout = new GridBagLayout();
  private JButton timerSaveButton = new JButton();
  private JPanel rebootListPanel = new JPanel();
  private JPanel addPanel = new JPanel();
  private JPanel moveButtonsPanel = new JPanel();
  private JScrollPane rebootListScroll = new JScrollPane();
  private JList rebootList = new JList();
  private JComboBox mapCombo = new JComboBox();
  private JButton addButton = new JButton();
  private JButton removeButton = new JButton();
  private JLabel rebootListLabel = new JLabel();
  private BorderLayout passwordLayout=new BorderLayout();
  private JPanel passwordPanel=new JPanel();
  private JLabel currentPasswordLabel = new JLabel();
  private JLabel confirmLabel = new JLabel();
  private JLabel newPasswordLabel = new JLabel();
  private JButton changePasswordButton = new JButton();
  private GridBagLayout passwordGridLayout = new GridBagLayout();
  private JLabel unusedLabel = new JLabel();
  private JPanel ipListPanel=new JPanel();
  private BorderLayout ipListLayout=new BorderLayout();
  private JTextField ipAddressField = new JTextField();
  private JScrollPane mapNodeScroll = new JScrollPane();
  private JList mapNodeList = new JList();
  private GridBagLayout moveButtonsLayout = new GridBagLayout();  
  private InterfaceMain mainInterface;
  /**
   * Holds the valid addresses of the map currently chosen in mapCombo; it is emptied and refilled
   * on each selection.
   */
  private DefaultListModel mapNodeModel=new DefaultListModel();
  /**
   * Reboot order, first entry first; package-visible for rebootNodes, and saved in this order so a
   * reload restores it.
   */
  DefaultListModel rebootModel=new DefaultListModel();
  private GridBagLayout ipPanelLayout = new GridBagLayout();
  private JPanel statusPanel = new JPanel();
  private JButton stopButton = new JButton();
  private JButton startButton = new JButton();
  private JCheckBox nowCheckBox = new JCheckBox();
  private GridBagLayout addPanelLayout = new GridBagLayout();
  private GridBagLayout rebootListLayout = new GridBagLayout();
  private JLabel enterIpLabel = new JLabel();
  private JLabel mapChooseLabel = new JLabel();
  private JLabel statusLabel = new JLabel();
  private JLabel statusValueLabel = new JLabel();
  private GridBagLayout statusLayout = new GridBagLayout();
  private JPanel helpPanel = new JPanel();
  private JPanel helpTextPanel = new JPanel();
  private GridBagLayout helpPanelLayout = new GridBagLayout();
  private JTextArea noteTextArea = new JTextArea();
  private JTextArea snmpNoteArea = new JTextArea();
  private JTextArea featureTextArea = new JTextArea();
  private GridBagLayout helpTextLayout = new GridBagLayout();
  private JLabel helpTitleLabel = new JLabel();
  private JButton moveUpButton = new JButton();
  private JButton moveDownButton = new JButton();

  /**
   * Builds every widget, then fills the period combo before loadSettings so a saved period can
   * match its Integer items; any exception is printed and leaves the dialog partly built.
   */
  public NodeRebootWindow(Frame frame,InterfaceMain mainInterface) {
    super(frame, "Node Reboot Tool",true);
    this.mainInterface=mainInterface;
    try {
        // Closing only hides the dialog, so this instance and any scheduled timer stay alive and
        // it can be shown again.
        this.setDefaultCloseOperation(HIDE_ON_CLOSE);
        // Must exist before loadSettings runs, because every saved line is decrypted with it.
        encryption=new PasswordEncryption();
        this.setLayout(mainLayout);
        southPanel.setLayout(southLayout);
        settingsPanel.setLayout(settingsLayout);
        timerPanel.setLayout(timerLayout);
        startTimeLabel.setText("Start Time (HH:mm)");
        periodLabel.setText("Reboot Period");
        timeoutLabel.setText("Reboot Timeout (1~300 sec)");
        timeoutField.setBorder(BorderFactory.createLoweredBevelBorder());
        timeoutField.setText("1");
        startTimeField.setBorder(BorderFactory.createLoweredBevelBorder());
        startTimeField.setText("");
        periodCombo.setBackground(Color.white);
        periodCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        snmpPanel.setLayout(snmpLayout);
        versionLabel.setText("Version");
        mibLabel.setText("MIB");
        privPassphraseLabel.setText("Priv. Passphrase");
        authPasswordLabel.setText("Auth. Password");
        usernameLabel.setText("Username");
        communityLabel.setText("Community");
        // The three version 3 inputs start disabled to match the version combo's first item, "1,
        // 2c".
        usernameField.setEnabled(false);
        usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
        usernameField.setText("");
        mibCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        versionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        versionCombo.addItemListener(new NodeRebootVersionListener(this));
        communityField.setBorder(BorderFactory.createLoweredBevelBorder());
        // Shows the default community until loadSettings replaces it with a saved value.
        communityField.setText(community);
        authPasswordField.setEnabled(false);
        authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
        privPassphraseField.setEnabled(false);
        privPassphraseField.setBorder(BorderFactory.createLoweredBevelBorder());
        snmpSaveButton.setText("Save & Apply");
        snmpSaveButton.addActionListener(new NodeRebootSnmpSaveListener(this));
        timerSaveButton.setText("Save & Apply");
        timerSaveButton.addActionListener(new NodeRebootTimerSaveListener(this));
        ipPanel.setLayout(ipPanelLayout);
        rebootListPanel.setLayout(rebootListLayout);
        addButton.setText("Add >>");
        addButton.addActionListener(new NodeRebootAddListener(this));
        removeButton.setText("<< Remove");
        removeButton.addActionListener(new NodeRebootRemoveListener(this));
        rebootListLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        rebootListLabel.setText("Reboot IP List");
        passwordContainer.setLayout(passwordLayout);
        passwordPanel.setLayout(passwordGridLayout);
        currentPasswordLabel.setText("Current Password");
        confirmLabel.setText("Confirm");
        newPasswordLabel.setText("New Password");
        changePasswordButton.setText("Change");
        changePasswordButton.addActionListener(new NodeRebootChangePasswordListener(this));
        unusedLabel.setText("jLabel13");
        // Item order matters: index 0 means community-based SNMP in jversion_itemStateChanged and
        // createSnmpTarget, any other index means version 3.
        versionCombo.addItem("1, 2c");
        versionCombo.addItem("3");  
        // The index of these two entries selects the MIB file and object ID in createSnmpTarget
        // and is saved as mibIndex.
        mibCombo.addItem("ENGENIUS-MESH-MIB");
        mibCombo.addItem("ENGENIUS-PRIVATE-MIB");
        ipListPanel.setLayout(ipListLayout);
        addPanel.setLayout(addPanelLayout);
        ipAddressField.setBorder(BorderFactory.createLoweredBevelBorder());
        mapCombo.setBorder(BorderFactory.createLoweredBevelBorder());
        mapCombo.addItemListener(new NodeRebootMapComboListener(this));
        rebootList.setBorder(BorderFactory.createEtchedBorder());
        moveButtonsPanel.setLayout(moveButtonsLayout);
        mapNodeScroll.setBorder(BorderFactory.createEtchedBorder());
        mapNodeList.setBorder(BorderFactory.createEtchedBorder());
        startTimeField.setText(startTime);
        rebootListPanel.setMinimumSize(new Dimension(26, 30));
        rebootListPanel.setPreferredSize(new Dimension(130, 190));
        stopButton.setIcon(pauseIcon);
        stopButton.setMargin(new Insets(2, 2, 2, 2));
        stopButton.setText("");
        stopButton.addActionListener(new NodeRebootStopListener(this));
        // Stop stays disabled until a timer starts; the start and stop handlers always flip the
        // two buttons together.
        stopButton.setEnabled(false);
        stopButton.setContentAreaFilled(false);
        stopButton.setToolTipText("Stop");
        startButton.setContentAreaFilled(false);
        startButton.setToolTipText("Start");
        startButton.setIcon(startIcon);
        startButton.setMargin(new Insets(2, 2, 2, 2));
        startButton.setText("");
        startButton.addActionListener(new NodeRebootStartListener(this));
        tabbedPane.setPreferredSize(new Dimension(420, 350));
        setResizable(false);
        nowCheckBox.setText("Now");
        nowCheckBox.addItemListener(new NodeRebootNowListener(this));
        enterIpLabel.setText("Enter IP: ");
        mapChooseLabel.setText("Or choose from map");
        addPanel.setPreferredSize(new Dimension(130, 190));
        moveButtonsPanel.setPreferredSize(new Dimension(100, 61));
        statusLabel.setText("Status: ");
        statusValueLabel.setForeground(Color.red);
        statusValueLabel.setText("Stopped");
        statusPanel.setLayout(statusLayout);
        helpPanel.setLayout(helpPanelLayout);
        helpTextPanel.setBorder(BorderFactory.createEtchedBorder());
        helpTextPanel.setToolTipText("");
        helpTextPanel.setLayout(helpTextLayout);
        noteTextArea.setBackground(timerPanel.getBackground());
        noteTextArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        noteTextArea.setEditable(false);
        noteTextArea.setText("Please note that you should always reboot the relay node before the gateway  node, in order to prevent the reboot signal from being dropped due to the broken link. Use the Move Up and Move Down button to manipulate the Reboot List");
        noteTextArea.setLineWrap(true);
        noteTextArea.setWrapStyleWord(true);
        snmpNoteArea.setBackground(timerPanel.getBackground());
        snmpNoteArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        snmpNoteArea.setEditable(false);
        snmpNoteArea.setText("The nodes must have the same read-write SNMP Community/Password in order to synchronize the reboot process.");
        snmpNoteArea.setLineWrap(true);
        snmpNoteArea.setWrapStyleWord(true);
        featureTextArea.setBackground(timerPanel.getBackground());
        featureTextArea.setFont(new Font("Dialog", Font.PLAIN, 11));
        featureTextArea.setEditable(false);
        featureTextArea.setText("This feature would reboot the AP node in the Reboot List automatically at the defined period. Add the desired node's IP Address to the reboot list, and press the Start button at the bottom panel to initiate the timer. ");
        featureTextArea.setLineWrap(true);
        featureTextArea.setWrapStyleWord(true);
        helpTitleLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        helpTitleLabel.setText("Help");
        moveUpButton.setText("Move Up");
        moveUpButton.addActionListener(new NodeRebootUpListener(this));
        moveDownButton.setText("Move Down");
        moveDownButton.addActionListener(new NodeRebootDownListener(this));
        this.add(tabbedPane, java.awt.BorderLayout.CENTER);
        tabbedPane.add(ipListPanel, "IP List");
        tabbedPane.add(settingsPanel, "Settings");
        this.add(southPanel, java.awt.BorderLayout.SOUTH);
        settingsPanel.add(snmpPanel, java.awt.BorderLayout.CENTER);
        timerPanel.setBorder(new TitledBorder(new EtchedBorder(),
                "Timer Settings", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        snmpPanel.setBorder(new TitledBorder(new EtchedBorder(),
                "SNMP Settings", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        passwordPanel.setBorder(new TitledBorder(new EtchedBorder(),
                "Change Password", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        ipPanel.setBorder(new TitledBorder(new EtchedBorder(),
                "Define IP to reboot", TitledBorder.LEFT, TitledBorder.TOP, new Font("Dialog", Font.BOLD, 11)));
        settingsPanel.add(timerPanel, java.awt.BorderLayout.NORTH);
        settingsPanel.add(snmpButtonPanel, java.awt.BorderLayout.SOUTH);
        snmpPanel.add(snmpSaveButton, new GridBagConstraints(0, 6, 2, 2, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        snmpPanel.add(mibCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1), 165, 0));
        snmpPanel.add(versionCombo, new GridBagConstraints(1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1), 165, 0));
        snmpPanel.add(communityField, new GridBagConstraints(1, 2, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST,
				GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 187, 0));
        snmpPanel.add(usernameField, new GridBagConstraints(1, 3, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 187, 0));
        snmpPanel.add(authPasswordField, new GridBagConstraints(1, 4, 1, 1,
                1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 187, 0));
        snmpPanel.add(privPassphraseField, new GridBagConstraints(1, 5, 1, 1,
                1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 187, 0));
        rebootListScroll.getViewport().add(rebootList);

        snmpPanel.add(mibLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        snmpPanel.add(versionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        snmpPanel.add(communityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        snmpPanel.add(usernameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        snmpPanel.add(authPasswordLabel, new GridBagConstraints(0, 4, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        snmpPanel.add(privPassphraseLabel, new GridBagConstraints(0, 5, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        passwordContainer.add(passwordPanel,java.awt.BorderLayout.CENTER);
        passwordPanel.add(currentPasswordLabel, new GridBagConstraints(0, 1, 1,
                1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 2));
        passwordPanel.add(newPasswordLabel, new GridBagConstraints(0, 2, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        passwordPanel.add(confirmLabel, new GridBagConstraints(0, 3, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        passwordPanel.add(confirmPasswordField, new GridBagConstraints(1, 3, 1,
                1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 156, 2));
        passwordPanel.add(newPasswordField, new GridBagConstraints(1, 2, 1, 1,
                1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 156, 2));
        passwordPanel.add(currentPasswordField, new GridBagConstraints(1, 1, 1,
                1, 1.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 156, 2));
        passwordPanel.add(changePasswordButton, new GridBagConstraints(0, 4, 2,
                1, 0.0, 0.0, GridBagConstraints.CENTER
  ,				GridBagConstraints.NONE, new Insets(5, 0, 2, 0), 96, 2));
        ipListPanel.add(ipPanel, java.awt.BorderLayout.CENTER);
        mapNodeScroll.getViewport().add(mapNodeList);
        ipPanel.add(moveButtonsPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(
                        0, 0, 0, 0), 0, 0));
        southPanel.add(statusPanel, java.awt.BorderLayout.NORTH);
        timerPanel.add(startTimeField, new GridBagConstraints(2, 0, 1, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1), 187, 2));
        timerPanel.add(timerSaveButton, new GridBagConstraints(0, 3, 3, 1, 0.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(5, 0, 0, 0), 0, 0));
        timerPanel.add(startTimeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        timerPanel.add(nowCheckBox, new GridBagConstraints(1, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        timerPanel.add(periodCombo, new GridBagConstraints(1, 1, 1, 1, 1.0,
                0.0, GridBagConstraints.CENTER, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 1), 60, 0));
        timerPanel.add(new JLabel("Hours"), new GridBagConstraints(2, 1, 1, 1,
                1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 1), 162, 0));
        timerPanel.add(timeoutField, new GridBagConstraints(1, 2, 2, 1, 1.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, 1), 187, 2));
        timerPanel.add(timeoutLabel, new GridBagConstraints(0, 2, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        timerPanel.add(periodLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 10, 2));
        rebootListPanel.add(rebootListLabel, new GridBagConstraints(0, 0, 1,
                1, 0.0, 0.0, GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        rebootListPanel.add(rebootListScroll,
                new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        addPanel.add(ipAddressField, new GridBagConstraints(1, 0, 1, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 10, 0), 0, 0));
        addPanel.add(mapChooseLabel, new GridBagConstraints(0, 1, 2, 1, 0.0,
                0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), 0, 0));
        ipPanel.add(rebootListPanel, new GridBagConstraints(2, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 2), 0, 0));
        ipPanel.add(addPanel, new GridBagConstraints(0, 0,
                        1, 1, 1.0, 1.0, GridBagConstraints.CENTER,
                        GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        addPanel.add(mapCombo, new GridBagConstraints(0, 2, 2, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0),
                        -10, 0));
        addPanel.add(mapNodeScroll, new GridBagConstraints(0,3, 2, 1,
                1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        addPanel.add(enterIpLabel, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.NONE, new Insets(0, 0, 10, 0), 0, 0));
        statusPanel.add(statusLabel, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
        statusPanel.add(statusValueLabel, new GridBagConstraints(1, 0, 1,
                1, 1.0, 0.0, GridBagConstraints.WEST,
                        GridBagConstraints.NONE, new Insets(5, 0, 5, 0), 0, 0));
        statusPanel.add(startButton, new GridBagConstraints(2, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 0, 0));
        statusPanel.add(stopButton, new GridBagConstraints(3, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER,
                        GridBagConstraints.NONE, new Insets(5, 0, 5, 20), 0, 0));
        tabbedPane.add(helpPanel, "Help");
        helpPanel.add(helpTextPanel, new GridBagConstraints(0, 0, 1, 1,
                1.0, 1.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(5, 10, 5, 10), 443, 254));
        helpTextPanel.add(noteTextArea, new GridBagConstraints(0, 3, 1, 1,
                 1.0, 1.0, GridBagConstraints.CENTER,
                 GridBagConstraints.BOTH, new Insets(0, 5, 5, 5), 0, 0));
        helpTextPanel.add(featureTextArea, new GridBagConstraints(0, 1, 1, 1,
                1.0, 0.0, GridBagConstraints.CENTER,
                GridBagConstraints.BOTH, new Insets(5, 5, 0, 5), 0, 15));
        helpTextPanel.add(snmpNoteArea, new GridBagConstraints(0, 2, 1, 1,
                 1.0, 0.0, GridBagConstraints.CENTER,
                 GridBagConstraints.BOTH, new Insets(0, 5, 15, 5), 0, 0));
        helpTextPanel.add(helpTitleLabel, new GridBagConstraints(0, 0, 1, 1,
                 0.0, 0.0, GridBagConstraints.WEST,
                 GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 0, 0));
        moveButtonsPanel.add(removeButton, new GridBagConstraints(0, 6, 1, 1,
                0.0, 1.0, GridBagConstraints.SOUTH
                ,              GridBagConstraints.NONE, new Insets(0, 10, 10,10), 0, 0));
        moveButtonsPanel.add(addButton, new GridBagConstraints(0, 0, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER
                                                ,GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 20, 0));
        moveButtonsPanel.add(moveDownButton, new GridBagConstraints(0, 5, 1, 1,
                0.0, 0.0, GridBagConstraints.CENTER
                                                ,GridBagConstraints.NONE, new Insets(0,0, 0, 0), 0, 0));
        moveButtonsPanel.add(moveUpButton, new GridBagConstraints(0, 4, 1, 1, 0.0,
                0.0, GridBagConstraints.CENTER
                                                ,GridBagConstraints.NONE, new Insets(0,0, 0, 0), 13, 0));
        //Manual add elements!
        periodCombo.addItem(12);
        // Items are Integer hours; startTimer parses the selected item's text, so each item must
        // print as a plain number.
        periodCombo.addItem(24);
        periodCombo.addItem(48);
        periodCombo.addItem(72);
        periodCombo.addItem(96);
        periodCombo.addItem(120);
        periodCombo.addItem(144);
        periodCombo.addItem(168);
        // Matches the period field's default; with this uneditable combo, a later setSelectedItem
        // of a value not in the list leaves this selection unchanged.
        periodCombo.setSelectedItem(24);
        // Runs last because it writes into the widgets built above and may start the timer.
        loadSettings();
        pack();
    }
    catch(Exception e) {
      e.printStackTrace();
    }
  }
  /**
   * Rebuilds the map combo with a placeholder at index 0, so map i from mainInterface lands at
   * combo index i+1, which jmaplist_itemStateChanged undoes with listIndex-1. A null map list
   * leaves only the placeholder.
   */
  public void loadMapList(){
    // Emptying the combo makes its selected index -1, a value jmaplist_itemStateChanged ignores.
    mapCombo.removeAllItems();
    mapCombo.addItem("- Select a Map -");
    Vector mapList=mainInterface.getMapList();
    if(mapList==null)
      return;
    int size=mapList.size();
    for(int i=0;i<size;i++)
      mapCombo.addItem(mapList.get(i));
  }
  /**
   * Copies the SNMP widgets into the saved fields, then saves and restarts a running timer through
   * applySettings.
   */
  public void jButtonApply_actionPerformed(ActionEvent e) {
  
    // Any index other than 0 is stored as "1"; the version is stored as its combo index, so
    // choosing "3" saves "1".
    this.mibIndex=mibCombo.getSelectedIndex()==0 ? "0" : "1";
    this.version=versionCombo.getSelectedIndex()+"";
    this.username=usernameField.getText();
    this.community=communityField.getOtherText();
    this.password=authPasswordField.getOtherText();
    this.privPassphrase=privPassphraseField.getOtherText();
    applySettings();
  }
  /**
   * Checks the timeout only when it is not empty: "0" or "301" returns without saving anything,
   * while "" is saved as an empty timeout.
   */
  public void timerSaveButton_actionPerformed(ActionEvent e) {
    String str=timeoutField.getText();
    if(!str.equals(""))
      if(!checker.checkIntRange(str,1,300))
        return;
        
    // The period comes from the combo item, so Integer 48 is stored as "48"; the start time is
    // saved as typed, without a format check here.
    period=periodCombo.getSelectedItem()+"";
    startTime=startTimeField.getText();
    timeout=timeoutField.getText();
    applySettings();
  }
  /**
   * Saves first, then restarts a running timer. The restart reads the widgets, so the new period
   * and start time take effect immediately. A timer that cannot restart is stopped as by the stop
   * button.
   */
  private void applySettings(){
    saveAction();
    if(running){ //Restart the Timer to reflect changes
      stopTimer();
      if(!startTimer())
        stopButton_actionPerformed(null);
    }
  }
  public void jversion_itemStateChanged(ItemEvent e) {
    // Index 0 ("1, 2c") enables only the community; any other index enables the username, auth
    // password and priv passphrase instead.
    boolean version3=!(this.versionCombo.getSelectedIndex()==0);
    this.communityField.setEnabled(!version3);
    this.usernameField.setEnabled(version3);
    this.authPasswordField.setEnabled(version3);
    this.privPassphraseField.setEnabled(version3);
    
  
  }
  
  public void changePasswordButton_actionPerformed(ActionEvent e) {
    if(!newPasswordField.getOtherText().equals(
    		confirmPasswordField.getOtherText())){
      showError("Please confirm your new password!");
      return;
    }

  }
  /**
   * Shows a modal error box owned by this dialog; startTimer and the password change use it for
   * their messages.
   */
  private void showError(String errorMessage){
    JOptionPane.showMessageDialog(  this,
                                          errorMessage,
                                          "Error",
                                          JOptionPane.ERROR_MESSAGE);
  }
  /**
   * Fills the map node list with the addresses of the map chosen in mapCombo, keeping only entries
   * that pass both checker tests.
   */
  public void jmaplist_itemStateChanged(ItemEvent e) {
     int listIndex=mapCombo.getSelectedIndex();
     // -1 happens while loadMapList empties the combo and 0 is the placeholder; both leave the
     // node list as it was.
     if(listIndex==0 || listIndex==-1)
       return;
     // The minus one undoes the placeholder offset added by loadMapList.
     Object iplist[]=mainInterface.getNodeList(listIndex-1);
     
     // Cleared before the null check, so a map that returns no nodes shows an empty list.
     mapNodeModel.removeAllElements();
     if(iplist==null)
       return;
     String temp=null;
     int offset=0;
     for(int i=0;i<iplist.length;i++){
    	 temp=iplist[i].toString();
    	 // Text from the first '@' onward is dropped, so "host@label" becomes "host"; entries
    	 // without '@' are used whole.
    	 offset=temp.indexOf("@");
    	 if(offset!=-1)
    		 temp=temp.substring(0,offset);
    	 // Entries failing either checker test are left out of the list.
    	 if(this.checker.checkIPAddressType(temp,false) && this.checker.checkValidIP(temp,false))
    		 mapNodeModel.addElement(temp);
     }
     
     mapNodeList.setModel(mapNodeModel);
      
      
    
  }
  /**
   * Adds the typed address and any selected map nodes in one click. The typed text is validated,
   * checked for a duplicate and stored trimmed. The field is only cleared when the address is
   * added.
   */
  public void jButtonAdd_actionPerformed(ActionEvent e) {
    // Trimmed once here, so " x " and "x" count as the same entry for the duplicate check and the
    // stored value.
    String str=ipAddressField.getText().trim();
    if(!str.equals("")){
      // A duplicate or invalid entry leaves the typed text in the field; only an added address
      // clears it.
      if(!rebootModel.contains(str))
        if(checker.checkIPAddressType(str.trim(),true) && this.checker.checkValidIP(str.trim(),true)){
        		rebootModel.addElement(str);
					rebootList.setModel(rebootModel);
					this.ipAddressField.setText("");
        }
    }
    // The typed address and the map selection are handled independently; with no map nodes
    // selected the method ends here.
    if(mapNodeList.isSelectionEmpty())
      return;
    Object[] objArray=mapNodeList.getSelectedValues();
    
    for(int i=0;i<objArray.length;i++){
      // contains compares with equals, and both lists hold Strings, so a map node already typed in
      // is not added a second time.
      if(!this.rebootModel.contains(objArray[i]) && checker.checkIPAddressType(objArray[i].toString().trim(),false) && this.checker.checkValidIP(objArray[i].toString().trim(),false)){
      		this.rebootModel.addElement(objArray[i]);
      		rebootList.setModel(rebootModel);
      }    
    }
  }
  /**
   * Each selected value removes the first equal entry from the reboot list; nothing happens with
   * no selection.
   */
  public void jButtonRemove_actionPerformed(ActionEvent e) {
    if(rebootList.isSelectionEmpty())
      return;
    Object[] objArray=rebootList.getSelectedValues();
    for(int i=0;i<objArray.length;i++){
      this.rebootModel.removeElement(objArray[i]);
      rebootList.setModel(rebootModel);
    }
  }
  /**
   * The timer is cancelled before running becomes false, so the saved file records the stopped
   * state; stopTimer does nothing when no timer exists.
   */
  public void stopButton_actionPerformed(ActionEvent e) {
    stopButton.setEnabled(false);
    startButton.setEnabled(true);
    stopTimer();
    running=false;
    updateStatus(running);
    saveAction();
  }
  /**
   * Buttons, running and the saved file change only when startTimer succeeds; on failure its error
   * message has been shown and the state is unchanged.
   */
  public void startButton_actionPerformed(ActionEvent e) {
    if(startTimer()){
      startButton.setEnabled(false);
      stopButton.setEnabled(true);
      running=true;
      updateStatus(running);
      saveAction();
    }
  }
  /**
   * Schedules the reboot task from the current widgets, not the saved fields. It returns false,
   * with its message, for an empty reboot list or, unless Now is ticked, a start time other than
   * "H:mm".
   */
  private boolean startTimer(){
    // Checked first, so an empty list blocks starting even when Now is ticked.
    if(rebootModel.size()==0){
      showError("Reboot List is empty!");
      return false;
    }
    // With Now ticked the start field is not read, so its format is not checked.
    if(!nowCheckBox.isSelected() && !startTimeField.getText().matches("[0-9]{1,2}:[0-9]{1,2}")){
      showError("Start Time is invalid!");
      return false;
    }
    // Each start creates a new Timer; applySettings calls stopTimer before this, and start is only
    // enabled while stopped.
    timer=new Timer();
    // Hours to milliseconds in int arithmetic: 24 gives 24*1000*60*60 = 86,400,000, and the
    // largest item, 168, gives 604,800,000, still inside int range.
    long timerPeriod=Integer.parseInt(this.periodCombo.getSelectedItem()+"")*1000*60*60;
    if(timer==null)
      return false;
    if(this.nowCheckBox.isSelected()){ //Reboot Now!
        // The Now path's first run comes after 1000 ms, then one run every period.
        timer.scheduleAtFixedRate(
            new NodeRebootNowTask(this),
            1000,
            timerPeriod);//repeat scheduled
    }else{
    //Setup timer!
      int selectedHour=Integer.parseInt(startTimeField.getText().split(":")[0]);
      int selectedMinute=Integer.parseInt(startTimeField.getText().split(":")[1]);
    
      Calendar cal=new GregorianCalendar();
      int dateDiff=0;
      Date now=new Date(System.currentTimeMillis());
    
      // Today's date at the chosen hour and minute, with seconds at 0.
      GregorianCalendar selected=new GregorianCalendar(
                                    cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH),
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    selectedHour,
                                    selectedMinute);
      // A time not strictly after now moves to tomorrow: at 14:30:20, "14:30" gives today
      // 14:30:00, which is not after now, so dateDiff is 1, while "15:00" stays today.
      dateDiff=selected.getTime().after(now)? 0 : 1;
      // A fresh calendar with add rolls month and year over, so the 31st plus one day becomes the
      // 1st of the next month.
      cal=new GregorianCalendar();
      cal.add(Calendar.DAY_OF_MONTH,dateDiff);
      selected=new GregorianCalendar(
                                    cal.get(Calendar.YEAR),
                                    cal.get(Calendar.MONTH),
                                    cal.get(Calendar.DAY_OF_MONTH),
                                    selectedHour,
                                    selectedMinute);
      Date firstDate=selected.getTime();
    
      timer.scheduleAtFixedRate(
            new NodeRebootScheduledTask(this),
            firstDate,
            timerPeriod); //repeat scheduled
    }
    return true;
  }
  /**
   * Builds the target from the current widgets rather than the saved fields, so unsaved edits on
   * the Settings tab reach the next reboot. Index 0 gives version 1 with the community; any other
   * index gives version 3 with username, passwords and security model 3.
   */
  final SnmpTarget createSnmpTarget(){
    SnmpTarget target=new SnmpTarget();
    
    // The SNMP version set here is 1 or 3, unlike the saved version field, which holds the combo
    // index 0 or 1.
    int version=(this.versionCombo.getSelectedIndex()==0)? 1:3; 
    String path=null,oid=null;
    // Each MIB combo entry pairs a MIB file under ./mib with the object ID set on the target
    // below.
    if(this.mibCombo.getSelectedIndex()==0){
      oid=".1.3.6.1.4.1.14125.1.3.1.1.0";
      path="./mib/ENGENIUS-MESH-MIB.mib";
    }else{
      oid=".1.3.6.1.4.1.14125.2.3.3.1.0";
      path="./mib/ENGENIUS-PRIVATE-MIB.mib";
    }
    target.setSnmpVersion(version);
    if(version==1){
      target.setCommunity(this.communityField.getOtherText());
    }else{
      target.setPrincipal(usernameField.getText());
      target.setAuthPassword(this.authPasswordField.getOtherText());
      target.setAuthProtocol(21);//MD5
      target.setPrivPassword(this.privPassphraseField.getOtherText());
      target.setSecurityModel(3);
      target.manage_v3_tables();
    }
    // A MIB that fails to load is only printed; the target is still returned with its object ID
    // set.
    try{
      
      target.loadMibs(path);
    }catch(Exception e){
      e.printStackTrace();
    }
    
    target.setObjectID(oid);
    
    
    return target;
  }
  /**
   * Does nothing when no timer exists, so both stop paths can call it unconditionally;
   * Timer.cancel stops future runs but lets a run already in progress finish.
   */
  private void stopTimer(){
  
    if(timer==null)
      return;
    timer.cancel();
    timer=null;
  }

  /**
   * Either way the start field is overwritten with the current time, so unticking Now leaves the
   * present minute, which startTimer schedules for the next day because it is not after now.
   */
  public void nowCheckBox_itemStateChanged(ItemEvent e) {
    startTimeField.setEnabled(!this.nowCheckBox.isSelected());
    GregorianCalendar gcCal=new GregorianCalendar();
    Date dtDate=gcCal.getTime();
    
    
    DateFormat hm = new SimpleDateFormat("HH:mm");
    
    String strTime = hm.format(dtDate);
    startTimeField.setText(strTime);
  }
  /**
   * Rewrites the whole file on each call from the saved fields, the running flag and the live
   * reboot list, so widget edits not yet saved, other than the list, are not written. On an
   * exception the trace is printed and the method returns.
   */
  public void saveAction(){
    BufferedWriter aout=null;
    try{
      FileWriter fout=new FileWriter("./Data/resettime.DAT");
      aout=new BufferedWriter(fout);
      // Each line is a tag, a '-', then the value, encrypted as one string; loadSettings matches
      // the tag with startsWith and takes the text after the first '-'.
      aout.write(encryption.encrypt("runningxxxxxxxxx-"+running)+"\n");
      aout.write(encryption.encrypt("datexxxxxxxxx-"+this.startTime)+"\n");
      aout.write(encryption.encrypt("timesxxxxxxxxx-"+this.period)+"\n");
      aout.write(encryption.encrypt("toutxxxxxxxxx-"+this.timeout)+"\n");
      aout.write(encryption.encrypt("mibxxxxxxxxx-"+this.mibIndex)+"\n");
      aout.write(encryption.encrypt("versionxxxxxxxxx-"+this.version)+"\n");
      aout.write(encryption.encrypt("commxxxxxxxxx-"+this.community)+"\n");
      aout.write(encryption.encrypt("unamexxxxxxxxx-"+this.username)+"\n");
      aout.write(encryption.encrypt("passwdxxxxxxxxx-"+this.password)+"\n");
      aout.write(encryption.encrypt("pphrasexxxxxxxxx-"+this.privPassphrase)+"\n");
      // One line per address in list order, which keeps the reboot order across restarts.
      for(int i=0;i<rebootModel.size();i++)
        aout.write(encryption.encrypt("ipxxxxxxxxx-"+rebootModel.get(i))+"\n");
      aout.close();
    }catch(Exception e){
      e.printStackTrace();
      return;
    }
    
    
  }
  /**
   * A missing or unreadable file returns at once and leaves every default in place.
   */
  private void loadSettings(){
    FileReader fin=null;
    LineNumberReader ain=null;
    try{
      fin=new FileReader("./Data/resettime.DAT");
      ain=new LineNumberReader(fin);
    }catch(Exception ex){
      return;
    }
    String line=null,temp=null;
    try{
      while((line=ain.readLine())!=null){
        // Each line is decrypted and dispatched on its tag prefix; lines with an unknown tag are
        // ignored.
        temp=encryption.decrypt(line);
        if(temp.startsWith("runningx")){
          // The tags contain no '-', so the first '-' is always the separator and values that
          // contain '-' are kept whole.
          this.running=temp.substring(temp.indexOf("-")+1).equals("true");
        }else if(temp.startsWith("datex")){
          this.startTime=temp.substring(temp.indexOf("-")+1);
          this.startTimeField.setText(startTime);
        }else if(temp.startsWith("timesx")){
          this.period=temp.substring(temp.indexOf("-")+1);
          // Parsed to Integer so it equals one of the combo's Integer items.
          this.periodCombo.setSelectedItem(Integer.parseInt(period));
        }else if(temp.startsWith("toutx")){
          this.timeout=temp.substring(temp.indexOf("-")+1);
          this.timeoutField.setText(this.timeout);
        }else if(temp.startsWith("mibx")){
          this.mibIndex=temp.substring(temp.indexOf("-")+1);
          this.mibCombo.setSelectedIndex(Integer.parseInt(mibIndex));
        }else if(temp.startsWith("versionx")){
          this.version=temp.substring(temp.indexOf("-")+1);
          // The stored combo index is applied directly, so "1" selects the version 3 entry.
          this.versionCombo.setSelectedIndex(Integer.parseInt(version));
        }else if(temp.startsWith("commx")){
          this.community=temp.substring(temp.indexOf("-")+1);
          this.communityField.setText(community);
        }else if(temp.startsWith("unamex")){
          this.username=temp.substring(temp.indexOf("-")+1);
          this.usernameField.setText(username);
        }else if(temp.startsWith("passwdx")){
          this.password=temp.substring(temp.indexOf("-")+1);
          this.authPasswordField.setText(password);
        }else if(temp.startsWith("pphrasex")){
          this.privPassphrase=temp.substring(temp.indexOf("-")+1);
          this.privPassphraseField.setText(privPassphrase);
        }else if(temp.startsWith("ipx")){
          // Addresses are appended in file order without a duplicate check.
          temp=temp.substring(temp.indexOf("-")+1);
          rebootModel.addElement(temp);
        }
      }
      ain.close();
      // Reached only when every line was read and parsed; an exception jumps to the catch and
      // skips this and the restart.
      rebootList.setModel(rebootModel);
      // Restarts from the widget values just loaded; if startTimer fails its error is shown and
      // the buttons stay as built.
      if(running){
         if(startTimer()){
          startButton.setEnabled(false);
          stopButton.setEnabled(true);
          updateStatus(running);
         }
      }
    }catch(Exception e){
      return;
    }
  }
  /**
   * Red "Stopped..." or blue "Running..." in the status panel, matching the running flag passed
   * in.
   */
  private void updateStatus(boolean running){
    if(!running){
      statusValueLabel.setText("Stopped...");
      statusValueLabel.setForeground(Color.red);
    }else{
      statusValueLabel.setText("Running...");
      statusValueLabel.setForeground(Color.blue);
    }
  }
  public void jButtonDown_actionPerformed(ActionEvent e) {
    // With several entries selected this is the lowest index, and only that entry moves.
    int index= rebootList.getSelectedIndex();
    if(index==-1)
      return;
    // The last entry has nowhere to move down to.
    if(index==rebootModel.size()-1)
      return;
    String old=rebootModel.get(index).toString(),newObj=rebootModel.get(index+1).toString();
    rebootModel.set(index,newObj);
    rebootModel.set(index+1,old);
    rebootList.setModel(rebootModel);
    // Reselects the moved entry so repeated clicks keep moving it: index 1 of [a, b, c] gives [a,
    // c, b] with index 2 selected.
    rebootList.setSelectedIndex(index+1);
  }
  
  /**
   * Mirror of jButtonDown_actionPerformed: swaps the selected entry with the one above and
   * reselects it, doing nothing at the top or with no selection.
   */
  public void jButtonUp_actionPerformed(ActionEvent e) {
    int index= rebootList.getSelectedIndex();
    if(index==-1)
      return;
    if(index==0)
      return;
    String old=rebootModel.get(index).toString(),newObj=rebootModel.get(index-1).toString();
    rebootModel.set(index,newObj);
    rebootModel.set(index-1,old);
    rebootList.setModel(rebootModel);
    rebootList.setSelectedIndex(index-1);
  }

  // Hands a copy of the reboot list to AutoReset, run by the timer tasks
  static void rebootNodes(NodeRebootWindow window){
    // Copied entry by entry so the reboot thread does not share the list model with the dialog.
    Vector ipList=new Vector();
    for(int i=0;i<window.rebootModel.size();i++)
      ipList.add(window.rebootModel.get(i));
    // A new target is built on each run from the current widgets, while the timeout is the saved
    // text, which can be empty.
    new AutoReset(ipList,window.createSnmpTarget(),window.timeout).start();
  }
 
}
