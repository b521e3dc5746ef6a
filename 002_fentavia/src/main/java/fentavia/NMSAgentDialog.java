package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;
import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

/**
 * Add Notification Agent: registers this NMS on the given nodes, by setting the private MIB's
 * notification destination object on each to the address in the local address field (filled with
 * this machine's site-local address when the dialog shows). Two cards: the credentials, then the
 * per-node status while the nodes are polled.
 * 
 * @see fentavia.AgentPollRunnable
 */
final class NMSAgentDialog extends JDialog {

	/**
	 * The private MIB's notification destination object (IpAddress, read-write).
	 */
	static final String NOTIFICATION_DESTINATION_OID = ".1.3.6.1.4.1.14125.2.4.2.0";

	/**
	 * The window the dialog belongs to; polling starts only while it shows.
	 */
	Frame owner;

	/**
	 * The node addresses, one status label each in listPanel.
	 */
	Vector targetList;

	int currentIndex;

	JComboBox versionCombo = new JComboBox();

	JNewPasswordField communityField = new JNewPasswordField();

	JTextField principalField = new JTextField();

	JNewPasswordField authPasswordField = new JNewPasswordField();

	JNewPasswordField privPasswordField = new JNewPasswordField();

	JTextField localAddressField = new JTextField();

	JPanel cardPanel = new JPanel(new CardLayout());

	JPanel statusPanel = new JPanel(new BorderLayout(0, 5));

	JPanel listPanel = new JPanel(new VerticalFlowLayout());

	JScrollPane listScrollPane = new JScrollPane(listPanel);

	JProgressBar progressBar = new JProgressBar();

	JLabel progressLabel = new JLabel("0%", JLabel.CENTER);

	ImageIcon pendingIcon = new ImageIcon("img/faded.png");

	ImageIcon errorIcon = new ImageIcon("img/cross.png");

	private ImageIcon doneIcon = new ImageIcon("img/tick.png");

	JButton setButton = new JButton("Set");

	JButton cancelButton = new JButton("Cancel");

	JButton closeButton = new JButton("Close");

	/**
	 * Builds the dialog for the given node addresses.
	 * 
	 * @param owner		The main window
	 * @param targets	The node addresses
	 */
	NMSAgentDialog(Frame owner, Vector targets) {
		super(owner, "Add Notification Agent", false);
		this.owner = owner;
		this.targetList = targets;
		communityField.setText(VersionClass.DEFAULT_RW_COMMUNITY);

		JLabel hintLabel = new JLabel("Register this NMS on the following node(s)");
		hintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		JPanel settingsPanel = new JPanel(new GridLayout(6, 2, 5, 5));
		settingsPanel.add(new JLabel("NMS Address"));
		settingsPanel.add(localAddressField);
		settingsPanel.add(new JLabel("SNMP Version"));
		settingsPanel.add(versionCombo);
		settingsPanel.add(new JLabel("Community"));
		settingsPanel.add(communityField);
		settingsPanel.add(new JLabel("User Name"));
		settingsPanel.add(principalField);
		settingsPanel.add(new JLabel("Auth Password"));
		settingsPanel.add(authPasswordField);
		settingsPanel.add(new JLabel("Priv Password"));
		settingsPanel.add(privPasswordField);
		JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonPanel.add(cancelButton);
		buttonPanel.add(setButton);
		JPanel passwordPanel = new JPanel(new BorderLayout(0, 5));
		passwordPanel.add(hintLabel, BorderLayout.NORTH);
		passwordPanel.add(new JScrollPane(new JList(targets)), BorderLayout.CENTER);
		JPanel southPanel = new JPanel(new BorderLayout());
		southPanel.add(settingsPanel, BorderLayout.CENTER);
		southPanel.add(buttonPanel, BorderLayout.SOUTH);
		passwordPanel.add(southPanel, BorderLayout.SOUTH);
		versionCombo.addItemListener(new AuthTypeChangeListener(this));
		setButton.addActionListener(new NMSAgentDialogStatusListener(this));
		cancelButton.addActionListener(new NMSAgentDialogCloseListener(this));
		addComponentListener(new LocalAddressListener(this));

		JLabel statusLabel = new JLabel("Status");
		statusLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
		JPanel progressPanel = new JPanel(new BorderLayout());
		progressPanel.add(statusLabel, BorderLayout.NORTH);
		progressPanel.add(progressBar, BorderLayout.CENTER);
		progressPanel.add(progressLabel, BorderLayout.SOUTH);
		JPanel closePanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		closePanel.add(closeButton);
		statusPanel.add(progressPanel, BorderLayout.NORTH);
		statusPanel.add(listScrollPane, BorderLayout.CENTER);
		statusPanel.add(closePanel, BorderLayout.SOUTH);
		statusPanel.addComponentListener(new NMSAgentDialogShownListener(this));
		closeButton.addActionListener(new NMSAgentDialogCloseListener(this));

		passwordPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 10));
		statusPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 10));
		cardPanel.setPreferredSize(new Dimension(400, 380));
		cardPanel.add(passwordPanel, "jSetPassword");
		cardPanel.add(statusPanel, "jStatusPanel");
		getContentPane().add(cardPanel);
		// Adding the first item selects it, so AuthTypeChangeListener sets the fields for it.
		versionCombo.addItem("1, 2C");
		versionCombo.addItem("3");
		pack();
	}

	/**
	 * Sets the notification destination of one node to the address in the local address field and
	 * marks its label: the done icon when the node took it, the error icon when not.
	 * 
	 * @param agent	The node, with the credentials to use
	 * @param label	The node's status label
	 */
	final void setNotificationDestination(SnmpTable agent, JLabel label) throws Exception {
		SnmpTarget target = new SnmpTarget();
		target.setTargetHost(agent.getTargetHost());
		target.setSnmpVersion(agent.getSnmpVersion());
		target.setCommunity(agent.getCommunity());
		target.setPrincipal(agent.getPrincipal());
		target.setAuthPassword(agent.getAuthPassword());
		target.setPrivPassword(agent.getPrivPassword());
		target.setAuthProtocol(21);
		// The value is typed IpAddress by the MIB.
		target.loadMibs("./mib/ENGENIUS-PRIVATE-MIB.mib");
		target.setObjectID(NOTIFICATION_DESTINATION_OID);
		label.setIcon(target.snmpSet(localAddressField.getText()) == null ? errorIcon : doneIcon);
	}
}
