/*
 * Modal prompt for an SNMP v3 username and auth and priv passwords, tied to whichever of three map
 * containers its constructor received. buildUi lays out the form and picks the wording by mode: 0
 * is the Scan-IP, 1 is a single AP whose address setApAddress supplies. savePasswords turns an
 * empty password into "-", sends the values to the container, posts a status message and disposes
 * the dialog. In AP mode it tries mapContainer, then dMapContainer, then l2MapContainer; in
 * Scan-IP mode it uses mapContainer alone.
 */
package fentavia;

import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class PasswordsPrompt
    extends JDialog {
  /**
   * apMode and scanMode are the fixed values that mode is compared with; mode is set from the
   * constructor argument in buildUi.
   */
  private int apMode = 1;
  private int scanMode = 0;
  private int mode = 0;
  /**
   * Shown in the AP instruction text and sent as the target address until setApAddress replaces
   * it.
   */
  private String apAddress = "0.0.0.0";

  private JPanel mainPanel = new JPanel();
  private JLabel instructionLabel = new JLabel();
  private JPanel buttonPanel = new JPanel();
  private JButton cancelButton = new JButton();
  private JButton changeButton = new JButton();
  private JPanel credentialsPanel = new JPanel();
  private JNewPasswordField authPasswordField = new JNewPasswordField();
  private JNewPasswordField privPasswordField = new JNewPasswordField();
  private JTextField usernameField = new JTextField();
  private GridBagLayout mainLayout = new GridBagLayout();
  /**
   * Each constructor sets exactly one of these three; the other two stay null.
   */
  private InterfaceMapContainer mapContainer = null;
  private InterfaceL2MapContainer l2MapContainer = null;
  private InterfaceDMapContainer dMapContainer = null;

  /**
   * Only this constructor takes a modal flag and sets mapContainer, which Scan-IP mode needs; the
   * other two are always modal.
   */
  public PasswordsPrompt(Frame frame, String title, boolean modal, int mode,
                         InterfaceMapContainer mapContainer ) {
    super(frame, title, modal);
    this.mapContainer = mapContainer;
    buildUi(mode);
  }

  public PasswordsPrompt(Frame frame, String title, int mode,
                         InterfaceL2MapContainer l2MapContainer ){
    super(frame, title, true);
    this.l2MapContainer = l2MapContainer;
    buildUi(mode);
  }

  public PasswordsPrompt(Frame frame, String title, int mode,
                         InterfaceDMapContainer dMapContainer ){
    super(frame, title, true);
    this.dMapContainer = dMapContainer;
    buildUi(mode);
  }

  private void buildUi(int mode) {
    this.mode = mode;
    try {
      mainPanel.setLayout(mainLayout);
      cancelButton.setText("Cancel");
      cancelButton.addActionListener(new PasswordsCancelListener(this));
      changeButton.addActionListener(new PasswordsChangeListener(this));
      instructionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      credentialsPanel.setLayout(credentialsLayout);
      authLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      authLabel.setText("Auth Password");
      privLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      privLabel.setText("Priv Password");
      usernameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
      usernameLabel.setText("Username");
      authPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
      privPasswordField.setBorder(BorderFactory.createLoweredBevelBorder());
      privPasswordField.addKeyListener(new PrivPasswordKeyListener(this));
      usernameField.setBorder(BorderFactory.createLoweredBevelBorder());
      this.getContentPane().add(mainPanel);
      mainPanel.add(instructionLabel,
                    new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 15, 0, 10), 100, 15));
      mainPanel.add(buttonPanel,
                    new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 0, 0, 0), 100, 0));
      buttonPanel.add(changeButton, null);
      buttonPanel.add(cancelButton, null);
      mainPanel.add(credentialsPanel,
                    new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                           , GridBagConstraints.CENTER,
                                           GridBagConstraints.BOTH,
                                           new Insets(0, 15, 0, 10), 100, 2));
      credentialsPanel.add(usernameLabel,
                           new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                                  , GridBagConstraints.WEST,
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 0, 0, 0), 10,
                                                  4));
      credentialsPanel.add(usernameField,
                           new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                                  , GridBagConstraints.WEST,
                                                  GridBagConstraints.HORIZONTAL,
                                                  new Insets(0, 0, 0, 1), 176,
                                                  0));
      credentialsPanel.add(authLabel,
                           new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                                                  , GridBagConstraints.WEST,
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 0, 0, 0), 10,
                                                  4));
      credentialsPanel.add(authPasswordField,
                           new GridBagConstraints(1, 1, 1, 1, 1.0, 1.0
                                                  , GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, 0, 0, 1), 177,
                                                  2));
      credentialsPanel.add(privLabel,
                           new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                                  , GridBagConstraints.WEST,
                                                  GridBagConstraints.NONE,
                                                  new Insets(0, 0, 2, 0), 10,
                                                  4));
      credentialsPanel.add(privPasswordField,
                           new GridBagConstraints(1, 2, 1, 1, 1.0, 1.0
                                                  , GridBagConstraints.CENTER,
                                                  GridBagConstraints.BOTH,
                                                  new Insets(0, 0, 2, 1), 177,
                                                  2));
      // The change button's text is the same in every mode; only the instruction label and title
      // vary.
      changeButton.setText("Change and Use SNMP Version 3");
      instructionLabel.setText("Please enter the V3 Passwords ");

      // A mode other than 0 or 1 keeps the generic instruction and the title passed to the
      // constructor.
      if(this.mode == scanMode) {
        instructionLabel.setText(
            "Please enter the V3 Passwords for the Scan-IP");
        this.setTitle("Scan-IP V3 Passwords");
      }else if(this.mode == apMode) {
        instructionLabel.setText("Please enter the V3 Passwords for the AP (" +
            apAddress + ").");
        this.setTitle("AP Unit V3 Passwords");
      }
      this.pack();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Prefills the username field.
   */
  public void setCurrentUser(String username) {
    usernameField.setText(username);
  }

  final void setApAddress(String address){
    apAddress = address;
    instructionLabel.setText("Please enter the Passwords for the AP ("
                             + apAddress + ").");
  }

  final void savePasswords() {
    String username = usernameField.getText();
    String authPassword = authPasswordField.getOtherText();
    String rwPassword = privPasswordField.getOtherText();
    // An empty field is sent as "-": a blank auth field with priv "abc12345" sends "-" and
    // "abc12345".
    if(authPassword.equals("")) {
      authPassword = "-";
    }
    if(rwPassword.equals("")) {
      rwPassword = "-";
    }
    // The first non-null container wins; mapContainer is checked before dMapContainer, so the
    // order matters only if both were set.
    if(mode == apMode) {
      if(mapContainer != null) {
        mapContainer.setAPV3Passwords(apAddress, username, authPassword,
                                      rwPassword);
        mapContainer.setStatusMsg(apAddress + "'s Passwords (v3) changed.",
                                  2);
      }else
      if(dMapContainer != null) {
        dMapContainer.setAPV3Passwords(apAddress, username, authPassword,
                                      rwPassword);
        dMapContainer.setStatusMsg(apAddress + "'s Passwords (v3) changed.",
                                  2);
      }else {
      // Reached when mapContainer and dMapContainer are both null, that is, when the
      // l2MapContainer constructor was used.
      l2MapContainer.setAPV3Passwords(apAddress, username, authPassword,
                                    rwPassword);
      l2MapContainer.setStatusMsg(apAddress + "'s Passwords (v3) changed.",
                                  2);
      }
      this.dispose();
    } else if(mode == scanMode) {
      // Scan-IP mode always goes through mapContainer, which only the constructor that takes a
      // modal flag sets.
      mapContainer.setInitPasswords(username, authPassword, rwPassword);
      // The note blocks until dismissed; the status update and dispose follow it.
      JOptionPane.showMessageDialog(this.getParent(),
          "Passwords Set Successfully!\n" +
          "Note that for the new passwords to take effect,\n" +
          "please restart the scan (Stop Scan > Start Scan)",
          "Done", JOptionPane.INFORMATION_MESSAGE);
      mapContainer.setStatusMsg("Scan-IP Passwords (v3) changed.",
                                2);
      this.dispose();
    }

  }

  /**
   * These are initialized with the other fields before any constructor body runs, so buildUi can
   * use them although they are declared last.
   */
  private JLabel authLabel = new JLabel();
  private JLabel privLabel = new JLabel();
  private JLabel usernameLabel = new JLabel();
  private GridBagLayout credentialsLayout = new GridBagLayout();
}
