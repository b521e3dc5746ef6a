/*
 * Modal dialog that collects a profile type and name, checks the name, and asks InterfaceMain to
 * create a map of the chosen type. jbInit builds the form once from the constructor and hands this
 * dialog to the listener objects on the buttons, the name field, the window and the Help label.
 * createProfile adds "[L2]" or "[EZ]" in front of the name for the second and third types. It
 * disposes the dialog only after InterfaceMain reports the title unused and the map has been
 * added.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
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
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class NewMapDialog
    extends JDialog {
  public NewMapDialog(InterfaceMain interfaceMain) {
    // Modal, owned by the frame that getthis returns; an exception from jbInit is only printed, so
    // the dialog can be left partly built.
    super(interfaceMain.getthis(), "Add New Profile", true);
    this.mainInterface = interfaceMain;
    try {
      jbInit();
    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    helpPanel.setBorder(BorderFactory.createEtchedBorder());
    helpPanel.setLayout(new BorderLayout());
    helpPanel.add(helpArea, BorderLayout.CENTER);
    helpArea.setBackground(this.getBackground());
    helpArea.setFont(new Font("Dialog", Font.PLAIN, 12));
    helpArea.setBorder(null);
    helpArea.setEditable(false);
    helpArea.setText(
        " Use these profile type to manage the following nodes:\n" +
        " - Layer-3 Map: M9000\n" +
        " - Layer-2 Map: M8000, M8000(UK)\n" +
        " - EZ Map: Single Radio Mesh (M2000, M5000, M35, M36)\n"
        );
    helpArea.setLineWrap(true);
    helpArea.setFont(new Font("Dialog", Font.BOLD, 10));
    helpArea.setWrapStyleWord(true);

    // The help text starts hidden; helpLabel_mouseClicked toggles it and resizes the dialog to
    // fit.
    helpPanel.setVisible(false);
    contentPanel.setLayout(contentLayout);
    cancelButton.setText("Cancel");
    cancelButton.addActionListener(new NewMapDialogCloseListener(this));
    okButton.setText("OK");
    okButton.addActionListener(new NewMapDialogOkListener(this));
    formPanel.setLayout(formLayout);
    descriptionArea.setBackground(this.getBackground());
    descriptionArea.setFont(new Font("Dialog", Font.PLAIN, 12));
    descriptionArea.setBorder(null);
    descriptionArea.setEditable(false);
    descriptionArea.setText(
        "Please enter the new profile name.\n" +
        " (4~30 characters, no special character allowed)");
    descriptionArea.setLineWrap(true);
    descriptionArea.setTabSize(8);
    descriptionArea.setWrapStyleWord(true);
    descriptionPanel.setLayout(descriptionLayout);
    inputPanel.setLayout(inputLayout);
    typeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    typeLabel.setText("Profile Type");
    nameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
    nameLabel.setText("Profile Name");
    nameField.setBorder(BorderFactory.createLoweredBevelBorder());
    nameField.addKeyListener(new NameFieldKeyListener(this));
    typeCombo.setBorder(BorderFactory.createLoweredBevelBorder());
    descriptionPanel.setBorder(BorderFactory.createEtchedBorder());
    addWindowListener(new NewMapDialogFocusListener(this));
    getContentPane().add(contentPanel);
    contentPanel.add(formPanel, BorderLayout.CENTER);
    // formPanel is one column: the description box in row 0 and the inputs in row 1, both
    // stretching to the dialog's width.
    formPanel.add(descriptionPanel,
                  new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                                         , GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         new Insets(2, 15, 5, 10), 30, 5));
    descriptionPanel.add(descriptionArea, BorderLayout.CENTER);
    formPanel.add(inputPanel,
                  new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                                         , GridBagConstraints.CENTER,
                                         GridBagConstraints.BOTH,
                                         new Insets(0, 15, 0, 10), 30, 2));
    // inputPanel grid: row 0 holds the type label, the combo and the Help label; row 1 is the help
    // panel spanning all three columns; row 2 is the name label and a field spanning columns 1 and
    // 2.
    inputPanel.add(typeLabel,
                   new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 0, 0), 10, 0));
    inputPanel.add(typeCombo,
                   new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 10, 2));
    inputPanel.add(helpLabel,
                   new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.CENTER,
                                          GridBagConstraints.HORIZONTAL,
                                          new Insets(0, 0, 0, 0), 10, 2));
    inputPanel.add(helpPanel,
                   new GridBagConstraints(0, 1, 3, 1, 1.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(7, 3, 7, 3), 10, 0));
    inputPanel.add(nameLabel,
                   new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                                          , GridBagConstraints.WEST,
                                          GridBagConstraints.NONE,
                                          new Insets(0, 0, 1, 0), 10, 0));
    inputPanel.add(nameField,
        new GridBagConstraints(1, 2, 2, 1, 1.0, 0.0
                               , GridBagConstraints.WEST,
                               GridBagConstraints.HORIZONTAL,
                               new Insets(0, 0, 1, 0), 10, 2));
    contentPanel.add(buttonPanel, BorderLayout.SOUTH);
    helpLabel.setForeground(Color.blue);
    helpLabel.addMouseListener(new NewMapDialogMouseListener(this));
    buttonPanel.add(okButton, null);
    buttonPanel.add(cancelButton, null);
    // The insertion order fixes the indexes createProfile reads: 0 Layer-3 (addMap, no prefix), 1
    // Layer-2 ("[L2]", addL2Map), 2 EZ ("[EZ]", addDMap); reordering these changes which method
    // runs.
    typeCombo.addItem("Layer-3 Map");
    typeCombo.addItem("Layer-2 Map");
    typeCombo.addItem("EZ Map");

    // pack then resizes the dialog to its layout's preferred size.
    this.setSize(new Dimension(332, 190));
    this.pack();
  }

  /**
   * Hover feedback for the Help label; the cursor is set on the whole dialog, and
   * helpLabel_mouseExited restores blue text and the default cursor.
   */
  public void helpLabel_mouseEntered() {
    helpLabel.setForeground(Color.red);
    this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }

  public void helpLabel_mouseExited() {
    helpLabel.setForeground(Color.blue);
    this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }

  /**
   * Width stays 332; the height grows from 190 to 259 while the help panel is shown, so the 69
   * extra pixels hold the help text.
   */
  public void helpLabel_mouseClicked() {
    helpPanel.setVisible(!helpPanel.isVisible());
    if(helpPanel.isVisible()){
      this.setSize(new Dimension(332, 259));
    }else{
      this.setSize(new Dimension(332, 190));
    }
    repaint();
  }

  /**
   * Checks run in order (empty, too long, too short, bad character), and each failure shows an
   * error and returns with the dialog still open so the user can retry.
   */
  final void createProfile(){
    int type = typeCombo.getSelectedIndex();
    String profileName = nameField.getText();
    int len=0;
    if(profileName.equals("")){
      showError("Map Name is not entered!\nPlease try again.");
      return;
    }
    // len is set inside this condition and reused by the next check and the loop: a 31-character
    // name stops here, a 3-character one at the next check, and only lengths 4 to 30 go on.
    if( (len=profileName.length())>30 ){
      showError("Name must not exceed 30 characters.\nPlease try again.");
      return;
    }
    if(len < 4) {
      showError("Name must longer than 3 characters.\nPlease try again.");
      return;
    }
    char[] name = profileName.toCharArray();
    // Only ASCII letters, digits and '_' pass; the first other character, such as the '-' in
    // "my-map" or a space, shows the error.
    for(int i=0; i<len; i++){
      if(!((name[i] >='A' && name[i] <='Z') ||
           (name[i] >='a' && name[i] <='z') ||
           (name[i] >='0' && name[i] <='9') ||
           (name[i] == '_') ) ) {
              showError("No special character allowed!\nPlease try again.");
              return;
           }
    }
    // An already used name stays unused: isTitleExist shows its error and the dialog stays open
    if(type == 0){
      //Layer-3 Map
      if(!mainInterface.isTitleExist(profileName)){
        // Layer-3 titles are stored as typed, with no prefix.
        mainInterface.addMap(profileName);
        dispose();
        return;
      }
    }else if(type == 1){
      //Layer-2 Map
      if(!mainInterface.isTitleExist("[L2]"+profileName)){
        // The prefix is added after the length check, so the stored title can reach 34 characters:
        // a 30-character name becomes "[L2]" plus 30.
        mainInterface.addL2Map("[L2]"+profileName);
        dispose();
        return;
      }
    }else if(type == 2){
      //EZ Map
      if(!mainInterface.isTitleExist("[EZ]"+profileName)){
        // EZ maps take the "[EZ]" prefix and go through addDMap.
        mainInterface.addDMap("[EZ]"+profileName);
        dispose();
        return;
      }
    }
  }

  private JPanel contentPanel = new JPanel();
  private BorderLayout contentLayout = new BorderLayout();
  private JPanel formPanel = new JPanel();
  private JPanel buttonPanel = new JPanel();
  private JButton cancelButton = new JButton();
  private JButton okButton = new JButton();
  private JPanel descriptionPanel = new JPanel();
  private JPanel inputPanel = new JPanel();
  private JTextArea descriptionArea = new JTextArea();
  private BorderLayout descriptionLayout = new BorderLayout();
  private JLabel typeLabel = new JLabel();
  private JLabel nameLabel = new JLabel();
  /**
   * Not private, so other classes in the package can reach the combo.
   */
  JComboBox typeCombo = new JComboBox();
  private JTextField nameField = new JTextField();
  private GridBagLayout inputLayout = new GridBagLayout();
  private GridBagLayout formLayout = new GridBagLayout();
  private JLabel helpLabel = new JLabel(" Help");

  private InterfaceMain mainInterface;
  private JPanel helpPanel = new JPanel();
  private JTextArea helpArea = new JTextArea();

  /**
   * The message box is modal and centered on this dialog; each caller returns right after it,
   * leaving the form open.
   */
  private void showError(String msg){
    JOptionPane.showMessageDialog(this,
                                  msg,
                                  "Error",
                                  JOptionPane.ERROR_MESSAGE);
  }
}
