/*
 * Shows an About dialog with an icon beside four text lines built from VersionClass constants, and
 * an OK button that closes it. An expiry line is prepared but added to the text panel only when
 * showExpiry is called. The name label carries an AboutBoxExpiryListener that is given this
 * dialog. Closing the window or pressing OK disposes the dialog.
 */
package fentavia;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class MeshMainFrame_AboutBox extends JDialog implements ActionListener {
    private JPanel mainPanel = new JPanel();
    private JPanel contentPanel = new JPanel();
    private JPanel buttonPanel = new JPanel();
    private JPanel iconPanel = new JPanel();
    private JPanel textPanel = new JPanel();
    private JButton okButton = new JButton();
    private JLabel iconLabel = new JLabel();
    private JLabel nameLabel = new JLabel();
    private JLabel versionLabel = new JLabel();
    private JLabel companyLabel = new JLabel();
    private JLabel copyrightLabel = new JLabel();
    private JLabel expiryLabel = new JLabel();
    private BorderLayout borderLayout;
    private FlowLayout flowLayout;
    private GridLayout gridLayout;
    private boolean initialized = false;

    // Actual info
      private String nameText = "Name: "+VersionClass.NMS_NAME;
      private String versionText =  "Version "+VersionClass.VERSION+"";
      private String companyText = "Company: "+VersionClass.ENTERPRISE;
      private String copyrightText = "Copyright (c) 2010";
      private java.util.Date expiryDate = new Date(1443635200000L);
      /**
       * Built once from the fixed timestamp; Date.toString formats it in the default time zone.
       */
      private String expiryText   = "Expiry Date: "+ expiryDate.toString();

      private GridBagLayout gridBagLayout = new GridBagLayout();
    //Constructor
    public MeshMainFrame_AboutBox(Frame frame) {
        super(frame);
        new ImageIcon();
        borderLayout = new BorderLayout();
        flowLayout = new FlowLayout();
        gridLayout = new GridLayout();
        // Window events must be enabled for processWindowEvent to receive WINDOW_CLOSING.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        try {
            jbInit();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }
    //Construct the dialog
    private void jbInit() throws Exception {

        iconLabel.setIcon(new ImageIcon(VersionClass.IMAGE_PATH2));
        this.setTitle("About");
        mainPanel.setLayout(gridBagLayout);
        contentPanel.setLayout(borderLayout);
        buttonPanel.setLayout(flowLayout);
        // iconPanel and buttonPanel share one FlowLayout instance.
        iconPanel.setLayout(flowLayout);
        iconPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        // Four rows for the four labels added below; showExpiry raises this to five before it adds
        // the expiry label.
        gridLayout.setRows(4);
        gridLayout.setColumns(1);
        nameLabel.setText(nameText);
        nameLabel.addMouseListener(new AboutBoxExpiryListener(this));
        versionLabel.setText(versionText);
        companyLabel.setText(companyText);
        copyrightLabel.setText(copyrightText);
        expiryLabel.setText(expiryText);
        textPanel.setLayout(gridLayout);
        textPanel.setBorder(BorderFactory.createEmptyBorder(10,10,10,10));
        okButton.setText("OK");
        okButton.addActionListener(this);
        contentPanel.setBorder(BorderFactory.createEtchedBorder());
        iconPanel.add(iconLabel, null);
        contentPanel.add(iconPanel, BorderLayout.WEST);
        this.getContentPane().add(mainPanel, null);
        textPanel.add(nameLabel, null);
        textPanel.add(versionLabel, null);
        textPanel.add(companyLabel, null);
        textPanel.add(copyrightLabel, null);
        contentPanel.add(textPanel, BorderLayout.CENTER);
        buttonPanel.add(okButton, null);
        // The button panel sits in row 1 with a vertical weight of 1.0, so it takes any extra
        // height. The content panel in row 0 has a weight of 0 and stays at its preferred height.
        mainPanel.add(buttonPanel,    new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 10, 0));
        mainPanel.add(contentPanel,   new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 15, 3, 10), 3, 0));
        setResizable(true);
    }

    //Constructor
    MeshMainFrame_AboutBox() {
        // Builds the dialog without an owner frame.
        this(null);
    }

    /**
     * Disposes the dialog on closing before passing the event on, so the default close handling
     * still runs.
     */
    protected void processWindowEvent(WindowEvent e) {
      if (e.getID() == WindowEvent.WINDOW_CLOSING)
      {
        dispose();
      }
      super.processWindowEvent(e);
    }

    /**
     * Adds the expiry date below the other lines, once.
     */
    final void showExpiry() {
        // The label has no parent until it is first added, so repeated calls add it only once.
        // pack then grows the dialog to fit the fifth row.
        if (expiryLabel.getParent() == null) {
            gridLayout.setRows(5);
            textPanel.add(expiryLabel, null);
            pack();
        }
    }

    //Close the dialog on OK
    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == okButton){
            dispose();
        }
    }
}
