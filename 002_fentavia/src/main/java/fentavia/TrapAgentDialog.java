/*
 * Builds the three wizard cards inside one CardLayout panel and hands this dialog to each button's
 * listener, which is why the fields are package-visible for those listeners to read and fill. Next
 * goes to TrapAgentNextListener, Add to TrapAgentStatusListener, both Back buttons to back(), and
 * Done disposes the dialog. The status card carries a TrapAgentShownListener that is called when
 * that card becomes visible. Cards are switched by the string names they were added under, so a
 * name passed to show must match one of those exactly.
 */
package fentavia;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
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
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Add Trap Agent: a three-card wizard (node IP addresses, SNMP credentials, per-node status) that
 * tells each node to send its traps to this NMS, by setting the private MIB's trap destination
 * object on it to this NMS's address.
 * 
 * @see fentavia.TrapAgentLoader
 */
final class TrapAgentDialog extends JDialog {

	/**
	 * The node addresses, filled from the text area by TrapAgentNextListener.
	 */
	Vector ipList = new Vector();

	/**
	 * Free text for the node addresses; the hint label asks for commas between them.
	 */
	JTextArea ipTextArea = new JTextArea();

	/**
	 * Holds the three cards, of which CardLayout shows exactly one at a time.
	 */
	JPanel cardPanel = new JPanel(new CardLayout());

	JPanel selectNodePanel = new JPanel(new BorderLayout(0, 5));

	/**
	 * The credentials card.
	 */
	JPanel passwordPanel = new JPanel(new BorderLayout(0, 5));

	/**
	 * Third card; the component listener added in the constructor fires on its componentShown.
	 */
	JPanel statusPanel = new JPanel(new BorderLayout(0, 5));

	/**
	 * Stacks its rows vertically inside scrollPane, so a long node list scrolls.
	 */
	JPanel nodeListPanel = new JPanel(new VerticalFlowLayout());

	JScrollPane scrollPane = new JScrollPane(nodeListPanel);

	JProgressBar progressBar = new JProgressBar();

	/**
	 * Text beside the progress bar; it starts at "0%".
	 */
	JLabel progressLabel = new JLabel("0%", JLabel.CENTER);

	/**
	 * Item 0 stands for SNMP versions 1 and 2C together, item 1 for version 3.
	 */
	JComboBox versionCombo = new JComboBox(new String[] { "1, 2C", "3" });

	JNewPasswordField communityField = new JNewPasswordField();

	JTextField userNameField = new JTextField();

	JNewPasswordField authPasswordField = new JNewPasswordField();

	JNewPasswordField privPasswordField = new JNewPasswordField();

	/**
	 * The three icon paths are relative, so they resolve against the working directory the program
	 * was started in.
	 */
	ImageIcon pendingIcon = new ImageIcon("img/faded.png");

	ImageIcon tickIcon = new ImageIcon("img/tick.png");

	ImageIcon crossIcon = new ImageIcon("img/cross.png");

	JButton nextButton = new JButton("Next >>");

	JButton addButton = new JButton("Add");

	JButton doneButton = new JButton("Done");

	JButton backButton = new JButton("<< Back");

	/**
	 * Builds the wizard. The v3 credentials start from the main window's trap settings, whose
	 * default user is the read-write one; the community starts as the default write community.
	 */
	TrapAgentDialog(Frame frame, InterfaceMain main, boolean modal) {
		// Callers in this program pass the main frame both as the owner and as the InterfaceMain.
		super(frame, "Add Trap Agent", modal);
		// Read by position: 1 is the user, 2 the auth password and 3 the priv password, while 0 is
		// unused here; an array shorter than four throws.
		String[] trapSetting = main.getTrapSetting();
		communityField.setText(VersionClass.DEFAULT_RW_COMMUNITY);
		userNameField.setText(trapSetting[1]);
		authPasswordField.setText(trapSetting[2]);
		privPasswordField.setText(trapSetting[3]);

		JLabel ipHintLabel = new JLabel("Please enter the IP Address of the AP unit(s) (separated by comma)");
		ipHintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		JPanel nextButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		nextButtonPanel.add(nextButton);
		selectNodePanel.add(ipHintLabel, BorderLayout.NORTH);
		selectNodePanel.add(new JScrollPane(ipTextArea), BorderLayout.CENTER);
		selectNodePanel.add(nextButtonPanel, BorderLayout.SOUTH);
		nextButton.addActionListener(new TrapAgentNextListener(this));

		JLabel passwordHintLabel = new JLabel("Please enter the SNMP Password of the agent");
		passwordHintLabel.setFont(new Font("Dialog", Font.BOLD, 12));
		// GridLayout fills left then right, row by row, so each label lands beside the field added
		// after it.
		JPanel credentialsPanel = new JPanel(new GridLayout(5, 2, 5, 5));
		credentialsPanel.add(new JLabel("SNMP Version"));
		credentialsPanel.add(versionCombo);
		credentialsPanel.add(new JLabel("Community"));
		credentialsPanel.add(communityField);
		credentialsPanel.add(new JLabel("User Name"));
		credentialsPanel.add(userNameField);
		credentialsPanel.add(new JLabel("Auth Password"));
		credentialsPanel.add(authPasswordField);
		credentialsPanel.add(new JLabel("Priv Password"));
		credentialsPanel.add(privPasswordField);
		// Back on the credentials card has its own listener instance but does the same as the
		// status card's Back.
		JButton passwordBackButton = new JButton("<< Back");
		passwordBackButton.addActionListener(new TrapAgentBackListener(this));
		JPanel passwordButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		passwordButtonPanel.add(passwordBackButton);
		passwordButtonPanel.add(addButton);
		passwordPanel.add(passwordHintLabel, BorderLayout.NORTH);
		passwordPanel.add(credentialsPanel, BorderLayout.CENTER);
		passwordPanel.add(passwordButtonPanel, BorderLayout.SOUTH);
		addButton.addActionListener(new TrapAgentStatusListener(this));

		JLabel statusLabel = new JLabel("Status");
		statusLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
		JPanel progressPanel = new JPanel(new BorderLayout());
		progressPanel.add(progressBar, BorderLayout.NORTH);
		progressPanel.add(progressLabel, BorderLayout.CENTER);
		JPanel statusButtonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		statusButtonPanel.add(backButton);
		statusButtonPanel.add(doneButton);
		JPanel statusCenterPanel = new JPanel(new BorderLayout(0, 5));
		statusCenterPanel.add(progressPanel, BorderLayout.NORTH);
		statusCenterPanel.add(scrollPane, BorderLayout.CENTER);
		statusPanel.add(statusLabel, BorderLayout.NORTH);
		statusPanel.add(statusCenterPanel, BorderLayout.CENTER);
		statusPanel.add(statusButtonPanel, BorderLayout.SOUTH);
		statusPanel.addComponentListener(new TrapAgentShownListener(this));
		backButton.addActionListener(new TrapAgentBackListener(this));
		doneButton.addActionListener(new TrapAgentDoneListener(this));

		selectNodePanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 10));
		passwordPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 10));
		statusPanel.setBorder(BorderFactory.createEmptyBorder(10, 15, 5, 10));
		ipTextArea.setBorder(BorderFactory.createLineBorder(Color.gray));
		// Overrides CardLayout's own preferred size, the largest card's, so pack gives 400 by 320
		// plus the dialog's insets.
		cardPanel.setPreferredSize(new Dimension(400, 320));
		// The first card added, jSelectNodePanel, is the one shown at start.
		cardPanel.add(selectNodePanel, "jSelectNodePanel");
		// Card names used by show; back() relies on "jSelectNodePanel".
		cardPanel.add(passwordPanel, "jSetPassword");
		cardPanel.add(statusPanel, "jStatusPanel");
		getContentPane().add(cardPanel);
		// Runs after every card is added, so the size is taken from the finished cardPanel.
		pack();
	}

	/**
	 * Returns to the first card; the addresses entered stay.
	 */
	final void back() {
		((CardLayout) cardPanel.getLayout()).show(cardPanel, "jSelectNodePanel");
	}
}
