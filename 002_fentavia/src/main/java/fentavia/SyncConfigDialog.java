/*
 * A modeless wizard dialog that writes one scalar SNMP parameter to several APs at once, built
 * from three cards in a CardLayout: IP entry with the parameter summary, SNMP credentials, and a
 * status page with a progress bar and a per-node list. The constructor builds all widgets and
 * wires each button, the version combo and the status panel to listener classes that each receive
 * this dialog, so the fields left package-private are the ones those classes can reach. _init must
 * run before applySnmpSet so that oid and mibPath name the chosen parameter. applySnmpSet runs one
 * Set per target and reports the outcome only by putting a tick or cross icon on the label it is
 * given.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class SyncConfigDialog extends JDialog
{
	/**
	 * Empty until _init sets it to "./mib/" plus the file name, resolved against the working
	 * directory; applySnmpSet loads the MIB from this path.
	 */
	private String mibPath = "";
	
	/**
	 * Holds the scalar instance OID, which is the base OID with ".0" added by _init; until _init
	 * runs it is empty and applySnmpSet would set an empty object ID.
	 */
	private String oid = "";
	
	private String parameterName = "";
	
	String syntax = "";
	
	/**
	 * The exact string applySnmpSet sends in the Set request; no method of this class assigns it,
	 * so it must be filled in before applySnmpSet runs.
	 */
	String value = "";
	
	int currentIndex;
	
	/**
	 * The card names are "jSelectNodePanel", "jStatusPanel" and "jSetPassword";
	 * anotherButton_actionPerformed casts this panel's layout to CardLayout, so it must keep one.
	 */
	JPanel cardPanel = new JPanel();
	
	private CardLayout cardLayout = new CardLayout();
	
	JPanel selectNodePanel = new JPanel();
	
	JPanel statusPanel = new JPanel();
	
	private JTextArea introText = new JTextArea();
	
	private JTextArea rebootNoteText = new JTextArea();
	
	private JPanel editPanel = new JPanel();
	
	private JPanel nextButtonPanel = new JPanel();
	
	private JButton nextButton = new JButton();
	
	private GridBagLayout selectLayout = new GridBagLayout();
	
	private JPanel statusButtonPanel = new JPanel();
	
	private JLabel statusLabel = new JLabel();
	
	JPanel progressPanel = new JPanel();
	
	JPanel nodeListPanel = new JPanel();
	
	/**
	 * This is the only component field not created where it is declared; the constructor builds it
	 * around nodeListPanel.
	 */
	private JScrollPane nodeScrollPane;
	
	private GridBagLayout statusLayout = new GridBagLayout();
	
	/**
	 * Loaded from a path relative to the working directory; applySnmpSet puts it on a node's label
	 * when the Set returns a response.
	 */
	private ImageIcon tickIcon = new ImageIcon("img/tick.png");
	
	/**
	 * Shown on a node's label when snmpSet returns null or throws.
	 */
	ImageIcon crossIcon = new ImageIcon("img/cross.png");
	
	ImageIcon fadedIcon = new ImageIcon("img/faded.png");
	
	JProgressBar progressBar = new JProgressBar();
	
	JLabel progressLabel = new JLabel();
	
	/**
	 * Stacks the rows of nodeListPanel vertically inside the scroll pane.
	 */
	private VerticalFlowLayout verticalLayout = new VerticalFlowLayout();
	
	private GridBagLayout progressLayout = new GridBagLayout();
	
	JButton doneButton = new JButton();
	
	JButton anotherButton = new JButton();
	
	Vector nodes = new Vector();
	
	private FlowLayout buttonLayout = new FlowLayout();
	
	/**
	 * This field, authPasswordField, userNameField and communityField all start disabled; only
	 * versionCombo has an item listener that could change their state.
	 */
	JNewPasswordField privPasswordField = new JNewPasswordField();
	
	private FlowLayout passwordButtonLayout = new FlowLayout();
	
	private JButton passwordBackButton = new JButton();
	
	JNewPasswordField authPasswordField = new JNewPasswordField();
	
	private JLabel userNameLabel = new JLabel();
	
	/**
	 * Item 0 is "1, 2C" and item 1 is "3"; both are added at the end of the constructor.
	 */
	JComboBox versionCombo = new JComboBox();
	
	JTextField userNameField = new JTextField();
	
	private JLabel authPasswordLabel = new JLabel();
	
	private JButton setButton = new JButton();
	
	JNewPasswordField communityField = new JNewPasswordField();
	
	private JPanel passwordButtonPanel = new JPanel();
	
	private JLabel privPasswordLabel = new JLabel();
	
	private GridBagLayout setPasswordLayout = new GridBagLayout();
	
	private GridBagLayout credentialsLayout = new GridBagLayout();
	
	private JPanel credentialsPanel = new JPanel();
	
	private JLabel versionLabel = new JLabel();
	
	JPanel setPasswordPanel = new JPanel();
	
	private JLabel communityLabel = new JLabel();
	
	private JLabel passwordHintLabel = new JLabel();
	
	JButton statusBackButton = new JButton();
	
	private BorderLayout editLayout = new BorderLayout();
	
	/**
	 * The free-text list of AP addresses. The hint label asks for comma separation, but this class
	 * does not parse it.
	 */
	JTextArea ipTextArea = new JTextArea();
	
	private JPanel parameterPanel = new JPanel();
	
	private JLabel checkHintLabel = new JLabel();
	
	private JLabel valueHeaderLabel = new JLabel();
	
	private JLabel syntaxHeaderLabel = new JLabel();
	
	private JLabel oidHeaderLabel = new JLabel();
	
	private JLabel nameHeaderLabel = new JLabel();
	
	JTextField valueField = new JTextField();
	
	private JLabel oidLabel = new JLabel();
	
	private JLabel syntaxLabel = new JLabel();
	
	private JLabel parameterNameLabel = new JLabel();
	
	private GridBagLayout parameterLayout = new GridBagLayout();
	
	private JPanel ipPanel = new JPanel();
	
	private JLabel commaHintLabel = new JLabel();
	
	private JLabel ipHintLabel = new JLabel();
	
	private GridBagLayout ipLayout = new GridBagLayout();

	public SyncConfigDialog(Frame frame)
	{
		// false makes the dialog modeless, so the owner frame stays usable while the wizard is
		// open.
		super(frame, "Synchronized-Configuration", false);
		
		// If any step throws, the stack trace is printed and the dialog keeps whatever was built
		// up to that point.
		try
		{
			// The scroll pane wraps nodeListPanel as its viewport view, so rows added to
			// nodeListPanel scroll inside the status card.
			this.nodeScrollPane=new JScrollPane(this.nodeListPanel);
			
			this.cardPanel.setLayout(this.cardLayout);
			this.selectNodePanel.setLayout(this.selectLayout);
			this.introText.setBackground(SystemColor.control);
			this.introText.setFont(new Font("SansSerif", Font.PLAIN, 11));
			this.introText.setForeground(Color.blue);
			this.introText.setBorder(BorderFactory.createLoweredBevelBorder());
			this.introText.setEditable(false);
			this.introText
					.setText("This feature enables user to configure a scalar parameter of multiple AP simultaneously via SNMPSet");
			this.introText.setLineWrap(true);
			this.introText.setWrapStyleWord(true);
			this.rebootNoteText.setBackground(SystemColor.control);
			this.rebootNoteText.setFont(new Font("SansSerif", Font.PLAIN, 11));
			this.rebootNoteText.setForeground(Color.blue);
			this.rebootNoteText.setBorder(BorderFactory.createLoweredBevelBorder());
			this.rebootNoteText.setEditable(false);
			this.rebootNoteText
					.setText("Please note in most cases, user is required to reboot the AP in order to make the changes take effect after SNMPSet");
			this.rebootNoteText.setLineWrap(true);
			this.rebootNoteText.setWrapStyleWord(true);
			this.editPanel.setLayout(this.editLayout);
			this.statusPanel.setLayout(this.statusLayout);
			this.statusLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
			this.statusLabel.setText("Status");
			this.progressPanel.setLayout(this.progressLayout);
			this.progressPanel.setBorder(BorderFactory.createEtchedBorder());
			this.progressLabel.setHorizontalAlignment(SwingConstants.CENTER);
			this.progressLabel.setText("0%");
			this.progressBar.setValue(0);
			// Component events of statusPanel (shown, hidden, moved, resized) go to
			// StatusPanelListener.
			this.statusPanel.addComponentListener(new StatusPanelListener(this));
			this.nodeListPanel.setLayout(this.verticalLayout);
			this.nextButton.setText("Next >>");
			this.nextButton.addActionListener(new SyncConfigNextListener(this));
			// Done and Set Another Parameter start disabled, as does statusBackButton, so the
			// status card opens with no way to leave it until some other code enables them.
			this.doneButton.setEnabled(false);
			this.doneButton.setText("Done");
			this.anotherButton.setText("Set Another Parameter");
			this.anotherButton.setEnabled(false);
			this.doneButton.addActionListener(new SyncConfigDialogCloseListener(this));
			this.cardPanel.setMinimumSize(new Dimension(182, 320));
			this.cardPanel.setPreferredSize(new Dimension(380, 320));
			this.nextButtonPanel.setLayout(this.buttonLayout);
			// The same layout object is installed on
			// statusButtonPanel later, so both button rows are right-aligned.
			this.buttonLayout.setAlignment(FlowLayout.RIGHT);
			this.privPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
			this.privPasswordField.setEnabled(false);
			this.passwordButtonLayout.setAlignment(FlowLayout.RIGHT);
			this.passwordBackButton.setText("<< Back");
			this.passwordBackButton.addActionListener(new SyncConfigBackListener(this));
			this.authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
			this.authPasswordField.setEnabled(false);
			this.userNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.userNameLabel.setText("User Name");
			this.versionCombo.setBorder(BorderFactory.createLoweredBevelBorder());
			// The listener is registered before the items are added, so it also receives the item
			// event that the first addItem fires.
			this.versionCombo.addItemListener(new VersionItemListener(this));
			this.userNameField.setBorder(BorderFactory.createLoweredBevelBorder());
			this.userNameField.setEnabled(false);
			this.authPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.authPasswordLabel.setText("Auth Password");
			this.setButton.setSelectedIcon(null);
			this.setButton.setText("Set");
			// The Set button on the credentials card is handled by SyncConfigDialogStatusListener.
			this.setButton.addActionListener(new SyncConfigDialogStatusListener(this));
			this.communityField.setBorder(BorderFactory.createLoweredBevelBorder());
			this.communityField.setEnabled(false);
			this.passwordButtonPanel.setLayout(this.passwordButtonLayout);
			this.privPasswordLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.privPasswordLabel.setText("Priv Password");
			this.credentialsPanel.setLayout(this.credentialsLayout);
			this.versionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.versionLabel.setText("SNMP Version");
			this.setPasswordPanel.setLayout(this.setPasswordLayout);
			this.setPasswordPanel.setVisible(false);
			this.communityLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.communityLabel.setText("Community");
			this.passwordHintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			this.passwordHintLabel.setText("Please enter the SNMP Password of the agent");
			this.statusBackButton.setEnabled(false);
			this.statusBackButton.setText("<< Back");
			// The status card's Back button uses SyncConfigDialogPasswordListener, while the
			// credentials card's Back button uses SyncConfigBackListener.
			this.statusBackButton.addActionListener(new SyncConfigDialogPasswordListener(this));
			this.ipTextArea.setBorder(BorderFactory.createEtchedBorder());
			this.ipTextArea.setText("");
			this.parameterPanel.setLayout(this.parameterLayout);
			this.checkHintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			this.checkHintLabel.setText("Please check the following parameters");
			this.valueHeaderLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.valueHeaderLabel.setText("Value");
			this.syntaxHeaderLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.syntaxHeaderLabel.setText("Syntax");
			this.oidHeaderLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.oidHeaderLabel.setText("Parameter OID");
			this.nameHeaderLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
			this.nameHeaderLabel.setText("Parameter Name");
			this.commaHintLabel.setFont(new Font("Dialog", Font.ITALIC, 11));
			this.commaHintLabel.setText("(seperated by comma)");
			this.ipHintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
			this.ipHintLabel.setText("Please enter the IP Address of the AP unit(s) ");
			this.ipPanel.setLayout(this.ipLayout);
			this.anotherButton.addActionListener(new SyncConfigSetAnotherListener(this));
			// Only cardPanel goes into the content pane; every page is a card inside it.
			getContentPane().add(this.cardPanel);
			// These names are the keys CardLayout.show needs. selectNodePanel is added first, so
			// it is the card shown when the dialog opens.
			this.cardPanel.add(this.selectNodePanel, "jSelectNodePanel");
			this.cardPanel.add(this.statusPanel, "jStatusPanel");
			this.cardPanel.add(this.setPasswordPanel, "jSetPassword");
			// The numeric constraints are GridBagConstraints constants: anchor 17 is WEST, 15
			// SOUTH, 10 CENTER and 14 SOUTHEAST; fill 0 is NONE, 1 BOTH and 2 HORIZONTAL. The last
			// two arguments are ipadx and ipady.
			this.setPasswordPanel.add(this.passwordHintLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(10, 15, 5, 10), 206, 0));
			this.setPasswordPanel.add(this.passwordButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 15, 2,
					new Insets(0, 0, 0, 0), 333, 0));
			this.passwordButtonPanel.add(this.passwordBackButton, null);
			this.passwordButtonPanel.add(this.setButton, null);
			this.setPasswordPanel.add(this.credentialsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 10, 1,
					new Insets(0, 0, 0, 0), 81, 10));
			// Credential rows start at gridy 1, so row 0 stays empty. Labels sit in column 0 with
			// weightx 0, and the fields in column 1 with weightx 1 take all the spare width.
			this.credentialsPanel.add(this.versionLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 15, 0, 0), 15, 0));
			this.credentialsPanel.add(this.versionCombo, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 10, 2,
					new Insets(0, 0, 0, 10), 171, 0));
			this.credentialsPanel.add(this.communityLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(5, 15, 0, 0), 20, 0));
			this.credentialsPanel.add(this.communityField, new GridBagConstraints(1, 2, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(5, 0, 0, 10), 193, 0));
			this.credentialsPanel.add(this.userNameLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(5, 15, 0, 0), 20, 0));
			this.credentialsPanel.add(this.userNameField, new GridBagConstraints(1, 3, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(5, 0, 0, 10), 193, 0));
			this.credentialsPanel.add(this.authPasswordLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 15, 0, 0), 2, 0));
			this.credentialsPanel.add(this.authPasswordField, new GridBagConstraints(1, 4, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(0, 0, 0, 10), 193, 0));
			this.credentialsPanel.add(this.privPasswordLabel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 15, 3, 0), 2, 0));
			this.credentialsPanel.add(this.privPasswordField, new GridBagConstraints(1, 5, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(0, 0, 3, 10), 193, 0));
			this.selectNodePanel.setVisible(true);
			this.statusPanel.setVisible(false);
			this.selectNodePanel.add(this.introText, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(
					10, 15, 0, 10), 100, 0));
			this.editPanel.add(this.ipTextArea, "Center");
			this.selectNodePanel.add(this.rebootNoteText, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(10, 15, 0, 10), 100, 0));
			// ipTextArea is already at CENTER. Adding it again removes it from editPanel and puts
			// it back in the same place, so the result matches a single add.
			this.editPanel.add(this.ipTextArea, "Center");
			this.editPanel.add(this.parameterPanel, "South");
			this.parameterPanel.add(this.checkHintLabel, new GridBagConstraints(0, 0, 2, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 0, 0, 0), 0, 3));
			// parameterPanel rows are 0 for the hint (spanning two columns), 1 for the name, 2 for
			// the OID, 3 for the syntax and 4 for the value. The components are added out of
			// order, but gridy alone fixes where they appear.
			this.parameterPanel.add(this.syntaxHeaderLabel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 0, 0, 0), 10, 4));
			this.parameterPanel.add(this.syntaxLabel, new GridBagConstraints(1, 3, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(
					0, 0, 0, 1), 50, 0));
			this.parameterPanel.add(this.valueHeaderLabel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 0, 0, 0), 10, 4));
			this.nextButtonPanel.add(this.nextButton, null);
			// Row 2 of the status card has weighty 0, so the progress panel in row 1 (weighty 1)
			// takes all extra height and the buttons stay at the bottom.
			this.statusPanel.add(this.statusButtonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, 10, 1,
					new Insets(0, 0, 0, 0), 323, 0));
			this.statusButtonPanel.setLayout(this.buttonLayout);
			this.statusButtonPanel.add(this.statusBackButton, null);
			this.statusButtonPanel.add(this.anotherButton, null);
			this.statusButtonPanel.add(this.doneButton, null);
			this.statusPanel.add(this.statusLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 0, new Insets(10,
					15, 0, 10), 278, 0));
			this.statusPanel.add(this.progressPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(
					5, 15, 5, 10), 150, 10));
			this.progressPanel.add(this.progressBar, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, 10, 1, new Insets(5,
					5, 0, 5), 211, 0));
			this.progressPanel.add(this.progressLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 5, 0, 5), 295, 0));
			this.progressPanel.add(this.nodeScrollPane, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 10, 1,
					new Insets(0, 5, 2, 5), 282, 88));
			this.parameterPanel.add(this.oidHeaderLabel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 0, 0, 0), 10, 4));
			this.parameterPanel.add(this.nameHeaderLabel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 17, 0,
					new Insets(0, 0, 0, 0), 10, 4));
			this.parameterPanel.add(this.oidLabel, new GridBagConstraints(1, 2, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0,
					0, 0, 1), 50, 0));
			// valueField spans two columns with weightx 1, so it is the only parameter widget that
			// stretches with the dialog width.
			this.parameterPanel.add(this.valueField, new GridBagConstraints(1, 4, 2, 1, 1.0D, 0.0D, 17, 2, new Insets(0,
					0, 0, 1), 50, 0));
			this.editPanel.add(this.ipPanel, "North");
			this.ipPanel.add(this.ipHintLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 17, 2, new Insets(0, 0,
					0, 0), 0, 0));
			this.ipPanel.add(this.commaHintLabel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(0, 0, 0, 0), 0, 1));
			this.parameterPanel.add(this.parameterNameLabel, new GridBagConstraints(1, 1, 1, 1, 1.0D, 0.0D, 17, 2,
					new Insets(0, 0, 0, 1), 183, 0));
			// selectNodePanel rows are 0 for the intro, 1 for the reboot note, 2 for editPanel
			// (weighty 1, so it absorbs extra height) and 3 for the Next button anchored
			// SOUTHEAST.
			this.selectNodePanel.add(this.nextButtonPanel, new GridBagConstraints(0, 3, 1, 1, 1.0D, 0.0D, 14, 2,
					new Insets(0, 0, 0, 0), 100, 0));
			this.selectNodePanel.add(this.editPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 1.0D, 10, 1, new Insets(
					5, 15, 5, 10), 10, 68));
			// Adding the first item to an empty combo selects it and fires an item event to
			// VersionItemListener. setSelectedIndex(0) then changes nothing, so it fires no
			// further event.
			this.versionCombo.addItem("1, 2C");
			this.versionCombo.addItem("3");
			this.versionCombo.setSelectedIndex(0);
			// pack sizes the dialog to the preferred sizes, which includes cardPanel's 380x320.
			// The dialog stays hidden until a caller shows it.
			setVisible(false);
			pack();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void _init(String oid, String parameterName, String syntax, String mibFile)
	{
		this.oid = oid+".0";
		this.parameterName = parameterName;
		this.syntax = syntax;
		// For example, mibFile "x.mib" gives "./mib/x.mib". A null mibFile still yields
		// "./mib/null" through string concatenation.
		this.mibPath = "./mib/" + mibFile;
		// The labels are updated after the fields, so they show the stored values, including the
		// ".0" suffix on the OID.
		this.oidLabel.setText(this.oid);
		this.parameterNameLabel.setText(this.parameterName);
		this.syntaxLabel.setText(this.syntax);
	}

	/**
	 * The caller supplies the target, already configured for its host. This method changes only
	 * the object ID and the loaded MIB before sending value, and it reports the outcome through
	 * label's icon instead of a return value.
	 */
	final void applySnmpSet(SnmpTarget target, JLabel label)
	{
		String response = null;
		// result starts true and becomes false only on a null response, so any non-null reply
		// counts as success.
		boolean result = true;
		target.setObjectID(this.oid);
		try
		{
			// The MIB is loaded again on every call, once per target. Setting the object ID before
			// this step means it is already in place if loading fails.
			target.loadMibs(this.mibPath);
			response = target.snmpSet(this.value);
			if (response == null)
				result = false;
			label.setIcon(result ? this.tickIcon : this.crossIcon);
		}
		catch (Exception e)
		{
			// Any exception from loading or the Set is caught here, so one failing node marks its
			// label with a cross and does not stop the caller's loop.
			e.printStackTrace();
			label.setIcon(this.crossIcon);
		}
	}

	public void anotherButton_actionPerformed(ActionEvent e)
	{
		// Hides the status card and shows the first card again, with its address, parameter and
		// value fields left as they were.
		this.statusPanel.setVisible(false);
		((CardLayout) this.cardPanel.getLayout()).show(this.cardPanel, "jSelectNodePanel");
	}
}
