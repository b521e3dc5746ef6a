package fentavia;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The AP login: the address of an access point and its SNMP credentials. "Proceed" checks them
 * on the access point with an ApLoginTask, which opens the live statistics on a good login and
 * calls loginFailed on a bad one; the button then reads " Retry ".
 */
public class SnmpPrompt extends JDialog {
	/**
	 * The arguments of the last login tried, in ApLoginTask's order; null after Cancel.
	 */
	String[] result = null;
	JButton actionButton = new JButton();
	private JButton cancelButton = new JButton();
	private JPanel mainPanel = new JPanel();
	private JPanel buttonPanel = new JPanel();
	private JTextField ipField = new JTextField();
	private JNewPasswordField communityField = new JNewPasswordField();
	/**
	 * Item 0 is v2c and item 1 is v3; proceed passes the version code, 1 or 3.
	 */
	private JComboBox versionBox = new JComboBox(new String[] {"v2c", "v3"});
	private JTextField userField = new JTextField();
	private JNewPasswordField authPasswordField = new JNewPasswordField();
	private JNewPasswordField privPasswordField = new JNewPasswordField();
	private GridBagLayout mainLayout = new GridBagLayout();

	public SnmpPrompt(Frame owner, String ip) {
		super(owner, "AP Login", true);
		try {
			mainPanel.setLayout(mainLayout);
			ipField.setText(ip);
			communityField.setText(VersionClass.DEFAULT_RO_COMMUNITY);
			ipField.setBorder(BorderFactory.createLoweredBevelBorder());
			communityField.setBorder(BorderFactory.createLoweredBevelBorder());
			userField.setBorder(BorderFactory.createLoweredBevelBorder());
			authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
			privPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
			ipField.addKeyListener(new SnmpPromptIpKeyListener(this));
			userField.addKeyListener(new SnmpPromptUserKeyListener(this));
			communityField.addKeyListener(new SnmpPromptPasswordKeyListener(this));
			authPasswordField.addKeyListener(new SnmpPromptPasswordKeyListener(this));
			privPasswordField.addKeyListener(new SnmpPromptPrivKeyListener(this));
			actionButton.setText("Proceed");
			actionButton.addActionListener(new SnmpPromptProceedRetryListener(this));
			cancelButton.setText("Cancel");
			cancelButton.addActionListener(new SnmpPromptCloseListener(this));
			this.getContentPane().add(mainPanel);
			// Left column: where and how; right column: the v3 user and passwords.
			addRow(0, 0, "IP Address", ipField);
			addRow(0, 1, "Community", communityField);
			addRow(0, 2, "Version", versionBox);
			addRow(2, 0, "Username", userField);
			addRow(2, 1, "Auth Pw.", authPasswordField);
			addRow(2, 2, "Priv Pw.", privPasswordField);
			buttonPanel.add(actionButton, null);
			buttonPanel.add(cancelButton, null);
			mainPanel.add(buttonPanel, new GridBagConstraints(0, 3, 4, 1, 1.0, 1.0
					, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(2, 0, 0, 0), 0, 0));
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void addRow(int column, int row, String text, java.awt.Component field) {
		JLabel label = new JLabel(text);
		label.setFont(new Font("Dialog", Font.PLAIN, 11));
		mainPanel.add(label, new GridBagConstraints(column, row, 1, 1, 0.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 8, 0, 4), 0, 0));
		mainPanel.add(field, new GridBagConstraints(column + 1, row, 1, 1, 1.0, 0.0
				, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 0, 0, 4), 60, 0));
	}

	/**
	 * Enter in a text field: the same as pressing the button.
	 */
	final void confirm() {
		actionButton.doClick();
	}

	/**
	 * Enter in a password field: the same as pressing the button.
	 */
	final void submit() {
		actionButton.doClick();
	}

	/**
	 * Checks the address, locks the input and runs the login on its own thread.
	 */
	final void proceed() {
		String ip = ipField.getText();
		if (ip.equals("")) {
			JOptionPane.showMessageDialog(this, "IP Address is empty!", "Error", JOptionPane.ERROR_MESSAGE);
			return;
		}
		if (!new checkType().checkIPAddressType(ip)) {
			return;
		}
		String version = versionBox.getSelectedIndex() == 1 ? "3" : "1";
		result = new String[] {ip, communityField.getOtherText(), userField.getText(),
				authPasswordField.getOtherText(), privPasswordField.getOtherText(), version};
		setInputEnabled(false);
		ApLoginTask task = new ApLoginTask();
		task.prompt = this;
		task.args = result;
		new Thread(task).start();
	}

	/**
	 * Called by ApLoginTask after its error box: the input stays locked until Retry.
	 */
	final void loginFailed() {
		actionButton.setText(" Retry ");
		actionButton.setEnabled(true);
	}

	/**
	 * Unlocks the input for another try.
	 */
	final void retry() {
		setInputEnabled(true);
		actionButton.setText("Proceed");
		communityField.requestFocus();
	}

	private void setInputEnabled(boolean enabled) {
		ipField.setEnabled(enabled);
		communityField.setEnabled(enabled);
		versionBox.setEnabled(enabled);
		userField.setEnabled(enabled);
		authPasswordField.setEnabled(enabled);
		privPasswordField.setEnabled(enabled);
		actionButton.setEnabled(enabled);
	}
}
