/*
 * Single-field input dialog whose mode selects the prompt text, the input field and what confirm
 * does with the entry. Modes 0, 2 and 5 read a community from the password field, 1 and 6 read an
 * IP address, 3 and 7 read a port, and 4 reads a display name typed into the port field. Each
 * constructor stores one of three container types. The apply methods push the value to whichever
 * container is non-null, checked in a fixed order, and then dispose the dialog; empty or rejected
 * input leaves it open. Setters replace the AP address or prefill a field after construction.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class CommunityPrompt extends JDialog {
    /**
     * Values 0 to 7 are handled. Any other value yields an empty input panel, a blank confirm
     * button and a confirm that does nothing.
     */
    private int mode = 0;
    /**
     * Default AP address shown in the mode 2 and 4 prompts until setApCommunityPrompt or
     * setApDisplayNamePrompt replaces it.
     */
    private String apAddress = "0.0.0.0";
    private JPanel contentPanel = new JPanel();
    private JLabel messageLabel = new JLabel();
    private JPanel buttonPanel = new JPanel();
    private JButton cancelButton = new JButton();
    private JButton confirmButton = new JButton();
    private JPanel inputPanel = new JPanel();
    private BorderLayout inputLayout = new BorderLayout();
    private JNewPasswordField passwordField = new JNewPasswordField();
    private JTextField ipField = new JTextField();
    private JTextField portField = new JTextField();
    private GridBagLayout layout = new GridBagLayout();
    /**
     * Each constructor sets exactly one of these three and leaves the other two null; the apply
     * methods branch on which one is non-null.
     */
    private InterfaceMapContainer mapContainer = null;
    private InterfaceL2MapContainer l2MapContainer = null;
    private InterfaceDMapContainer dMapContainer = null;

    /**
     * This is the only constructor taking a modal flag; the other two always create a modal
     * dialog.
     */
    public CommunityPrompt(Frame frame, String title, boolean modal, int mode, InterfaceMapContainer mapContainer) {
        super(frame, title, modal);
        this.mapContainer = mapContainer;
        this.configureForMode(mode);
    }

    public CommunityPrompt(Frame frame, String title, int mode, InterfaceL2MapContainer l2MapContainer) {
        super(frame, title, true);
        this.l2MapContainer = l2MapContainer;
        this.configureForMode(mode);
    }

    public CommunityPrompt(Frame frame, String title, int mode, InterfaceDMapContainer dMapContainer) {
        super(frame, title, true);
        this.dMapContainer = dMapContainer;
        this.configureForMode(mode);
    }

    /**
     * mode is stored first because the branches below and every later confirm read it. Listeners
     * and borders are wired first, then the message, input and button rows, and finally the mode's
     * field goes into the centre of the input panel. An exception is printed and leaves the dialog
     * unpacked.
     */
    private void configureForMode(int mode) {
        this.mode = mode;

        try {
            this.contentPanel.setLayout(this.layout);
            this.cancelButton.setText("Cancel");
            this.cancelButton.addActionListener(new CommunityPromptCloseListener(this));
            this.confirmButton.addActionListener(new PromptConfirmListener(this));
            this.messageLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.inputPanel.setLayout(this.inputLayout);
            this.passwordField.setBorder(BorderFactory.createLoweredBevelBorder());
            this.passwordField.addKeyListener(new PasswordFieldKeyListener(this));
            this.ipField.setBorder(BorderFactory.createLoweredBevelBorder());
            this.ipField.addKeyListener(new IpFieldKeyListener(this));
            this.portField.setBorder(BorderFactory.createLoweredBevelBorder());
            this.portField.addKeyListener(new PortFieldKeyListener(this));
            this.getContentPane().add(this.contentPanel);
            this.contentPanel.add(this.messageLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 100, 15));
            this.contentPanel.add(this.buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 100, 0));
            this.buttonPanel.add(this.confirmButton, null);
            this.buttonPanel.add(this.cancelButton, null);
            this.contentPanel.add(this.inputPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 100, 2));
            // One password, IP or port field object serves several modes; mode 4 places portField
            // here, so the display name is read from it.
            if (this.mode == 0) {
                this.messageLabel.setText("Please enter the Scan-IP's Community.");
                this.inputPanel.add(this.passwordField, "Center");
                this.confirmButton.setText("Change and Use SNMP Version 2c");
            } else if (this.mode == 1) {
                this.messageLabel.setText("Please enter the Scan-IP Address.");
                this.inputPanel.add(this.ipField, "Center");
                this.confirmButton.setText("OK");
            } else if (this.mode == 2) {
                // During construction apAddress is still 0.0.0.0. setApCommunityPrompt later
                // rewrites this label with the real address.
                this.messageLabel.setText("Please enter the Community for the AP (" + this.apAddress + ").");
                this.inputPanel.add(this.passwordField, "Center");
                this.confirmButton.setText("Change and Use SNMP Version 2c");
                this.setTitle("AP Unit Community");
            } else if (this.mode == 3) {
                this.messageLabel.setText("Please enter the Socket Port Number (1 - 65535).");
                this.inputPanel.add(this.portField, "Center");
                this.confirmButton.setText("OK");
            } else if ( mode == 7) {
				this.messageLabel.setText("Please enter the NMS Port Number (1 - 65535).");
                this.inputPanel.add(this.portField, "Center");
                this.confirmButton.setText("OK");
			} else if (this.mode == 4) {
                this.messageLabel.setText("Please enter the new display name for AP " + this.apAddress + ".");
                this.inputPanel.add(this.portField, "Center");
                this.confirmButton.setText("Update Display Name");
            } else if (this.mode == 5) {
                this.messageLabel.setText("Please enter the SNMP Broadcast Community.");
                this.inputPanel.add(this.passwordField, "Center");
                this.confirmButton.setText("Update");
            } else if (this.mode == 6) {
                this.messageLabel.setText("Please enter the Broadcast IP Address.");
                this.inputPanel.add(this.ipField, "Center");
                this.confirmButton.setText("Update");
            }

            this.pack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dispatches by mode: 0, 2 and 5 go to applyCommunity; 1 and 6 to applyIpAddress; 3 and 7 to
     * applyPort; 4 to applyDisplayName. Any other mode does nothing and the dialog stays open.
     */
    final void confirm() {
        if (this.mode != 0 && this.mode != 2 && this.mode != 5) {
            if (this.mode != 1 && this.mode != 6) {
                if (this.mode == 3 || mode ==7) {
                    this.applyPort();
                } else if (this.mode == 4) {
                    this.applyDisplayName();
                }
            } else {
                this.applyIpAddress();
            }
        } else {
            this.applyCommunity();
        }

    }

    /**
     * The field text is used without any check, so an empty community is accepted. Modes 0 and 5
     * set the initial community on the map or D container; the L2 container is not consulted, and
     * the restart notice appears even if neither is set. Mode 2 sets the per-AP community and
     * falls back to the L2 container. The dialog is disposed in every case.
     */
    final void applyCommunity() {
        String community = this.passwordField.getOtherText();
        if (this.mode == 0 || this.mode == 5) {
            if (this.mapContainer != null) {
                this.mapContainer.setInitCommunity(community);
                this.mapContainer.setStatusMsg("Scan-IP Community (v2c) changed.", 2);
            } else if (this.dMapContainer != null) {
                this.dMapContainer.setInitCommunity(community);
                this.dMapContainer.setStatusMsg("SNMP Broadcast Community is changed.", 2);
            }

            JOptionPane.showMessageDialog(this.getParent(), "Community Set Successfully!\nNote that for the new community to take effect,\nplease restart the scan (Stop Scan > Start Scan)", "Done", JOptionPane.INFORMATION_MESSAGE);
        } else if (this.mode == 2) {
            if (this.mapContainer != null) {
                this.mapContainer.setAPV2Community(this.apAddress, community);
                this.mapContainer.setStatusMsg(this.apAddress + "'s Community (v2c) changed.", 2);
            } else if (this.dMapContainer != null) {
                this.dMapContainer.setAPV2Community(this.apAddress, community);
                this.dMapContainer.setStatusMsg(this.apAddress + "'s Community (v2c) changed.", 2);
            } else {
                this.l2MapContainer.setAPV2Community(this.apAddress, community);
                this.l2MapContainer.setStatusMsg(this.apAddress + "'s Community (v2c) changed.", 2);
            }
        }

        this.dispose();
    }

    /**
     * Empty text shows an error and keeps the dialog open. If checkIPAddressType returns false,
     * the method returns without disposing, so the user can edit the entry. Only the map and D
     * containers receive the address.
     */
    final void applyIpAddress() {
        String ip = this.ipField.getText();
        if (ip.equals("")) {
            JOptionPane.showMessageDialog(this, "No IP Address is entered!", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (!new checkType().checkIPAddressType(ip)) {
                return;
            }

            if (this.mapContainer != null) {
                this.mapContainer.setIP(ip);
            } else if (this.dMapContainer != null) {
                this.dMapContainer.setIP(ip);
            }

            this.dispose();
        }

    }

    /**
     * Empty text keeps the dialog open, and so does a false result from checkIntRange(port, 1,
     * 65535). The L2 container is checked first. For the D container, mode 7 sets the NMS port and
     * every other mode sets the ordinary port. The restart notice and dispose follow once
     * validation passes.
     */
    private void applyPort() {
        String port = this.portField.getText();
        if (port.equals("")) {
            JOptionPane.showMessageDialog(this, "No Port is entered!", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (!new checkType().checkIntRange(port, 1, 65535)) {
                return;
            }

            if (this.l2MapContainer != null) {
                this.l2MapContainer.setPort(Integer.parseInt(port));
                this.l2MapContainer.setStatusMsg("Port number changed.", 2);
            } else if (this.dMapContainer != null) {
			if(mode == 7)
			{
				this.dMapContainer.setNMSPort(Integer.parseInt(port));
				this.dMapContainer.setStatusMsg("NMS Port number changed.", 2);
				}
			else
			{
				this.dMapContainer.setPort(Integer.parseInt(port));
				this.dMapContainer.setStatusMsg("Port number changed.", 2);
				}
			} 
            JOptionPane.showMessageDialog(this.getParent(), "Port Changed Successfully!\nPlease restart the scan (Stop Scan > Start Scan)\nin order to bind the address to the new port.", "Done", JOptionPane.INFORMATION_MESSAGE);
            this.dispose();
        }

    }

    /**
     * The length bounds are inclusive. "AP" (2 characters) or a 26-character name shows an error
     * and keeps the dialog open, while "AP1" or a 25-character name is applied. Falls back to the
     * L2 container when neither the map nor the D container is set.
     */
    private void applyDisplayName() {
        String newName = this.portField.getText();
        if (newName.equals("")) {
            JOptionPane.showMessageDialog(this, "Nothing is entered!", "Error", JOptionPane.ERROR_MESSAGE);
        } else {
            if (newName.length() >= 3 && newName.length() <= 25) {
                if (this.mapContainer != null) {
                    this.mapContainer.setDisplayName(this.apAddress, newName);
                    this.mapContainer.setStatusMsg(this.apAddress + " display name is changed.", 2);
                } else if (this.dMapContainer != null) {
                    this.dMapContainer.setDisplayName(this.apAddress, newName);
                    this.dMapContainer.setStatusMsg(this.apAddress + " display name is changed.", 2);
                } else {
                    this.l2MapContainer.setDisplayName(this.apAddress, newName);
                    this.l2MapContainer.setStatusMsg(this.apAddress + " display name is changed.", 2);
                }

                this.dispose();
            } else {
                JOptionPane.showMessageDialog(this, "The length of name must be in between 3 and 25!", "Error", JOptionPane.ERROR_MESSAGE);
            }

        }
    }

    /**
     * Prefills the IP field.
     */
    final void setIpText(String ip) {
        this.ipField.setText(ip);
    }

    /**
     * Also prefills the display name in mode 4, because that mode reuses portField.
     */
    final void setPortText(String port) {
        this.portField.setText(port);
    }

    /**
     * Both AP setters overwrite the label text built in configureForMode, which is how the real AP
     * address reaches the prompt. They change only the label, not the field or the mode.
     */
    final void setApCommunityPrompt(String ip) {
        this.apAddress = ip;
        this.messageLabel.setText("Please enter the Community for the AP (" + this.apAddress + ").");
    }

    final void setApDisplayNamePrompt(String ap) {
        this.apAddress = ap;
        this.messageLabel.setText("Please enter the new display name for AP " + this.apAddress + ".");
    }

    /**
     * On Enter, mode 4 applies the display name, and every other mode goes to
     * applyPort.
     */
    final void handleKeyPressed(KeyEvent e) {
        // Keys other than Enter are ignored.
        if (e.getKeyCode() == KeyEvent.VK_ENTER) {
            if (this.mode == 4) {
                this.applyDisplayName();
            } else {
                this.applyPort();
            }
        }
    }
}
