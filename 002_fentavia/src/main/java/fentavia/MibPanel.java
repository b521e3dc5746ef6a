/*
 * Builds a Swing panel for reading and changing objects on an SNMP agent: a form collects the
 * target host, SNMP version, communities or v3 credentials, an OID and an input value, and a split
 * pane below shows a description area and either a text log or a table. Scalar operations
 * (getValue, setValue, walkTree) first call validateTarget, which builds a fresh SnmpTarget from
 * the form. Table operations (reloadTable, commitEdit, addRow, deleteRow) first call
 * validateTableTarget, which replaces the shared snmpTable and runs it against the OID's table.
 * Every operation stops if its validator returns false, and both validators report problems in
 * outputArea. viewTable and viewScalar switch the card panel between the table and the log.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.snmp2.SnmpOID;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

public class MibPanel extends JPanel{

    /**
     * Both validators load this MIB file. setMibPath replaces it with a file under ./mib/.
     */
    private String mibPath = "./mib/ENGENIUS-MESH-MIB.mib";
    checkType typeChecker = new checkType();
    /**
     * A new target is built on each validateTarget call, and the scalar operations release it when
     * they finish with it.
     */
    private SnmpTarget snmpTarget;
    /**
     * Before a new table is built, the previous one is released, so the panel holds at most one.
     * commitEdit, addRow and deleteRow read its row and column counts.
     */
    SnmpTable snmpTable;
    /**
     * reloadTable swaps in a fresh model whose columns match the current table's items.
     */
    private SnmpTableModel tableModel;
    /**
     * reloadTable reads the table items and first leaf from this node, and no method here assigns
     * it, so it must be set before a reload.
     */
    MibNode mibNode;
    private JScrollPane descriptionScroll ;
    private JScrollPane outputScroll;
    private JLabel outputLabel = new JLabel("Output: ");
    /**
     * Starts as one placeholder column. fetchTable copies exactly this many columns per row, so it
     * must match the model that reloadTable built.
     */
    private String[] columnNames = {"none"};
    private BorderLayout borderLayout = new BorderLayout();
    private JPanel topPanel = new JPanel();
    private JPanel formPanel = new JPanel();
    private JSplitPane resultSplitPane = new JSplitPane();
    private JLabel descriptionLabel = new JLabel();
    JTextArea descriptionArea = new JTextArea();
    private JPanel cardPanel = new JPanel();
    private CardLayout cardLayout = new CardLayout();
    private JTextField securityNameField = new JTextField();
    JTextField ipAddressField = new JTextField();

    JTextField syntaxField = new JTextField();
    private JNewPasswordField readCommunityField = new JNewPasswordField();
    private JNewPasswordField writeCommunityField = new JNewPasswordField();
    private JNewPasswordField privPasswordField = new JNewPasswordField();


    JTextField inputValueField = new JTextField();
    JTextField oidField = new JTextField();

    private JNewPasswordField authPasswordField = new JNewPasswordField();
    /**
     * The constructor and reloadTable both replace this, and the current instance is registered in
     * cardPanel under "scroll1".
     */
    JScrollPane tableScroll = new JScrollPane();

    private GridBagLayout formLayout = new GridBagLayout();
    private GridBagLayout topLayout = new GridBagLayout();
    /**
     * The constructor and reloadTable both replace this with a JTable over the current tableModel.
     */
    JTable dataTable = new JTable();
    private JLabel versionLabel = new JLabel();
    private JComboBox snmpVersionCombo = new JComboBox();
    /**
     * All status messages, get results and walk output go here. walkTree also hands it to the walk
     * thread.
     */
    StatusLogPane outputArea = new StatusLogPane();
    private JPanel topResultPanel = new JPanel();
    private JPanel bottomResultPanel = new JPanel();
    /**
     * Holds the most recently started walk thread.
     */
    SnmpWalkThread oidWalker;

    private GridBagLayout resultLayout = new GridBagLayout();
    /**
     * Holds the row counter, which is visible only while the table card is shown.
     */
    private JPanel totalRowPanel = new JPanel();
    private JTextField totalRowField = new JTextField();
    private GridBagLayout totalRowGridLayout = new GridBagLayout();

    public MibPanel() {
        // Form grid: columns 0 and 1 hold the version, read and write communities, input value and
        // OID; columns 2 and 3 hold the IP address, username, authentication and privacy
        // passwords, and syntax. Rows 0 to 4 pair the two halves.
        try {

            this.setLayout(borderLayout);
            tableScroll = new JScrollPane(dataTable);
            descriptionScroll = new JScrollPane(descriptionArea);
            outputScroll = new JScrollPane(outputArea);
            topPanel.setLayout(topLayout);
            formPanel.setLayout(formLayout);
            descriptionLabel.setFont(new Font("Dialog", Font.BOLD, 11));
            descriptionLabel.setText("Description: ");
            cardPanel.setLayout(cardLayout);
            oidField.setBorder(BorderFactory.createEtchedBorder());
            oidField.setEditable(false);
            inputValueField.setBorder(BorderFactory.createEtchedBorder());
            securityNameField.setBorder(BorderFactory.createEtchedBorder());
            ipAddressField.setBorder(BorderFactory.createEtchedBorder());
            writeCommunityField.setBorder(BorderFactory.createEtchedBorder());
            authPasswordField.setBorder(BorderFactory.createEtchedBorder());
            privPasswordField.setBorder(BorderFactory.createEtchedBorder());
            descriptionArea.setBorder(BorderFactory.createEtchedBorder());
            descriptionArea.setEditable(false);
            descriptionArea.setLineWrap(true);
            descriptionArea.setWrapStyleWord(true);
            versionLabel.setText("Version");
            snmpVersionCombo.setBorder(BorderFactory.createEtchedBorder());
            outputArea.setBackground(Color.white);
            outputArea.setFont(new Font("Monospaced", Font.PLAIN, 11));
            outputArea.setBorder(BorderFactory.createEtchedBorder());
            outputArea.setEditable(false);
            outputArea.setSelectedTextColor(Color.blue);
            outputArea.setAutoscrolls(true);
            syntaxField.setBorder(BorderFactory.createEtchedBorder());
            syntaxField.setEditable(false);
            topResultPanel.setLayout(resultLayout);
            // GridBagLayout stores constraints per component, so one instance can lay out both
            // result halves.
            bottomResultPanel.setLayout(resultLayout);
            resultSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
            // A weight of 0.5 shares extra height evenly between the description half and the
            // output half.
            resultSplitPane.setResizeWeight(0.5);
            totalRowPanel.setLayout(totalRowGridLayout);
            totalRowField.setBorder(BorderFactory.createLoweredBevelBorder());
            totalRowField.setEditable(false);
            outputLabel.setFont(new Font("Dialog", Font.BOLD, 11));
            readCommunityField.setBorder(BorderFactory.createEtchedBorder());
            this.add(topPanel, BorderLayout.CENTER);
            // The form has weighty 0, so it keeps its preferred height, and the split pane added
            // next has weighty 1.0, so it takes the rest of the vertical space.
            topPanel.add(formPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(10, 0, 0, 5), 10, 0));
            topPanel.add(resultSplitPane, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 5, 0), 100, 0));
            resultSplitPane.add(topResultPanel, JSplitPane.TOP);
            resultSplitPane.add(bottomResultPanel, JSplitPane.BOTTOM);
            topResultPanel.add(descriptionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
            topResultPanel.add(descriptionScroll, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 10, 10));
            // This is added before its siblings, but gridy decides placement: the output label is
            // on row 0, the total-row panel on row 1 and the cards on row 2.
            bottomResultPanel.add(cardPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 10, 10));
            bottomResultPanel.add(outputLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
            bottomResultPanel.add(totalRowPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 15, 2, 10), 0, 0));
            totalRowPanel.add(new JLabel("Total Row: "), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            totalRowPanel.add(totalRowField, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
            formPanel.add(new JLabel("IP Address"), new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            formPanel.add(new JLabel("Read-Community"), new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            formPanel.add(ipAddressField, new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(new JLabel("Write-Community"), new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            formPanel.add(readCommunityField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(writeCommunityField, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(securityNameField, new GridBagConstraints(3, 1, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(new JLabel("Authentication Password"), new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            formPanel.add(authPasswordField, new GridBagConstraints(3, 2, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(new JLabel("Privacy Password"), new GridBagConstraints(2, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            formPanel.add(privPasswordField, new GridBagConstraints(3, 3, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(new JLabel("Input Value"), new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 10, 2));
            formPanel.add(inputValueField, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 2));
            formPanel.add(new JLabel("OID"), new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 3, 0), 10, 2));
            formPanel.add(oidField, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 10, 2));
            formPanel.add(new JLabel("Syntax"), new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            formPanel.add(syntaxField, new GridBagConstraints(3, 4, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 3, 0), 10, 2));
            formPanel.add(new JLabel("SNMP Version"), new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 2));
            formPanel.add(snmpVersionCombo, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 1, 0));
            formPanel.add(new JLabel("Username"), new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                    ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), 10, 2));
            // The first card added is shown first, so the text log is visible until viewTable is
            // called.
            cardPanel.add(outputScroll, "scroll2");     //outputScroll-->cardPanel
            cardPanel.add(tableScroll, "scroll1");      //tableScroll-->cardPanel

            // In both validators, index 0 becomes SNMP version value 1 and any other index becomes
            // 3.
            snmpVersionCombo.addItem("Version 1 or 2c");
            snmpVersionCombo.addItem("Version 3");
            totalRowPanel.setVisible(false);
            // A one-column placeholder model means the table has a model before any reload.
            tableModel=new SnmpTableModel();
            tableModel.setColumnNames(columnNames);
            tableModel.initTable();
            dataTable=new JTable(tableModel);
            dataTable.setPreferredScrollableViewportSize(new Dimension(400, 280));
            this.setVisible(true);
            this.revalidate();
        }
        catch (Exception e) {
            // Setup exceptions are only printed, so the panel may come up partly built.
            e.printStackTrace();
        }
    }

// SNMP v2c or v3 target for table operations
    private boolean validateTableTarget(boolean readAccess) {

        // A false return always follows a log message and, except on the empty-community path, a
        // switch to the log card. A true return leaves snmpTable configured with the chosen
        // credentials, loaded with the MIB and already run.
        String host=ipAddressField.getText();
        if(host.equals("")) {
            JOptionPane.showMessageDialog(this, "No Target Host IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
            outputArea.appendStyled("(No Target Host IP Address found)", 1, false);
            viewScalar();
            return false;
        }
        if((!typeChecker.checkIPAddressType(host) || !typeChecker.checkValidIP(host, false))) {
            outputArea.appendStyled("(Target Host IP Address is invalid!)", 1, false);
            viewScalar();
            return false;
        }

        // For example, "Version 1 or 2c" (index 0) gives 1 and "Version 3" (index 1) gives 3.
        int version=3;
        if(snmpVersionCombo.getSelectedIndex()==0)
            version=1;

        if(snmpTable!=null)
            snmpTable.releaseResources();
        snmpTable = new SnmpTable();
        snmpTable.setSnmpVersion(version);
        snmpTable.setTargetHost(host);
        if(version==1) {
            // reloadTable passes true and so uses the read community. commitEdit, addRow and
            // deleteRow pass false and so need the write community.
            if(readAccess) {
                if (readCommunityField.getOtherText().equals("")) {
                    outputArea.appendStyled("Read-Community is not set!", 1, false);
                    viewScalar();
                    return false;
                } else
                    snmpTable.setCommunity(readCommunityField.getOtherText());
            }
            else {
                if (writeCommunityField.getOtherText().equals("")) {
                    outputArea.appendStyled("Write-Community is not set!", 1, false);
                    viewScalar();
                    return false;
                } else
                    snmpTable.setCommunity(writeCommunityField.getOtherText());
            }
        }
        else {
            // The v3 branch checks nothing for blanks. It copies the username and both passwords
            // and passes the numeric protocol and model values as given.
            snmpTable.setPrincipal(securityNameField.getText());
            snmpTable.setAuthPassword(authPasswordField.getOtherText());
            snmpTable.setAuthProtocol(21);
            snmpTable.setPrivPassword(privPasswordField.getOtherText());
            snmpTable.setSecurityModel(3);
            snmpTable.manage_v3_tables();
        }
        try{
            snmpTable.loadMibs(mibPath);
            // The table OID gets a leading and a trailing dot, so "1.2.3" becomes ".1.2.3.".
            snmpTable.setTableOIDWoStart("."+oidField.getText()+".");
            // run sits inside the try, so an exception from it is reported with the same MIB-load
            // message as a loading failure.
            snmpTable.run();
        } catch (Exception e) {
            viewScalar();
            outputArea.appendStyled("(Failed to load MIB at \""+mibPath +"\")",
                    1, false);
            return false;
        }
        return true;
    }

    public void setMibPath(String s){
        // The argument is a file name relative to ./mib/, so "X.mib" becomes "./mib/X.mib". It
        // takes effect on the next validator call.
        mibPath = "./mib/"+s;
    }

// SNMP v2c or v3 target for get, set and walk.
    private boolean validateTarget(boolean scalar, boolean readAccess) {

        // These checks match validateTableTarget, but the empty-host and community failures here
        // leave the current card as it is.
        String host=ipAddressField.getText();

        if(host.equals("")) {
            JOptionPane.showMessageDialog(this, "No Target Host IP Address!", "Error", JOptionPane.ERROR_MESSAGE);
            outputArea.appendStyled("(No Target Host IP Address found)", 1, false);
            return false;
        }

        if((!typeChecker.checkIPAddressType(host) || !typeChecker.checkValidIP(host, false))) {
            outputArea.appendStyled("(Target Host IP Address is invalid!)", 1, false);
            viewScalar();
            return false;
        }

        int version=3;
        if(snmpVersionCombo.getSelectedIndex()==0)
            version=1;

        // A new target is made per request. Callers release it after use, except walkTree, which
        // hands it to the walk thread on success.
        snmpTarget = new SnmpTarget();
        snmpTarget.setSnmpVersion(version);
        snmpTarget.setTargetHost(ipAddressField.getText());

        if(version==1) {
            if(readAccess) {
                if (readCommunityField.getOtherText().equals("")) {
                    outputArea.appendStyled("Read-Community is not set!", 1, false);
                    return false;
                } else
                    snmpTarget.setCommunity(readCommunityField.getOtherText());
            }
            else {
                if (writeCommunityField.getOtherText().equals("")) {
                    outputArea.appendStyled("Write-Community is not set!", 1, false);
                    return false;
                } else
                    snmpTarget.setCommunity(writeCommunityField.getOtherText());
            }
        }
        else {
            snmpTarget.setPrincipal(securityNameField.getText());
            snmpTarget.setAuthPassword(authPasswordField.getOtherText());
            snmpTarget.setAuthProtocol(21);
            snmpTarget.setPrivPassword(privPasswordField.getOtherText());
            snmpTarget.setSecurityModel(3);
            snmpTarget.manage_v3_tables();
        }

        // When scalar is false, ".0" is appended to address the scalar instance, so "1.2.3"
        // becomes ".1.2.3.0". walkTree passes true so the walk starts at the node itself.
        snmpTarget.setObjectID("."+oidField.getText()+(scalar?"":".0"));
        try{
            // A MIB load failure is logged, but the method still returns true and the request goes
            // ahead.
            snmpTarget.setLoadFromCompiledMibs(true);
            snmpTarget.loadMibs(mibPath);
        } catch (Exception e) {
            outputArea.appendStyled("(Failed to load MIB at \""+mibPath +"\")",
                    1, false);
        }
        return true;
    }

    /**
     * Shows the table card together with the total-row counter.
     */
    public void viewTable() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "scroll1");
        totalRowPanel.setVisible(true);
    }

    /**
     * Shows the text log card and hides the total-row counter.
     */
    public void viewScalar() {
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "scroll2");
        totalRowPanel.setVisible(false);
    }

    /**
     * Copies every cell of the given table into dataTable as text after resizing the model to its
     * row count. For example, 3 rows and 4 column names give 12 setValueAt calls and "3" in the
     * total field. String.valueOf turns a null cell into "null", and any exception is only
     * printed.
     */
    public void fetchTable(SnmpTable datatable){
        try{
            int total=datatable.getRowCount();
            totalRowField.setText(total+"");
            // One row buffer is reused for every row, since each cell is written to dataTable as
            // soon as it is read.
            String[] str=new String[columnNames.length];
            tableModel.setTableLength(total);
            tableModel.initTable();
            dataTable.updateUI();
            // The table is hidden while it is filled cell by cell and made visible again after the
            // loop.
            dataTable.setVisible(false);
            for(int i=0;i<total;i++){
                for(int j=0;j<columnNames.length;j++){
                    str[j]=String.valueOf(datatable.getValueAt(i, j));
                    dataTable.setValueAt(str[j], i, j);
                }
            }
            dataTable.setVisible(true);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Writes the selected row's edited cells back to the agent using the write community, then
     * reloads. A null value from the agent aborts the whole commit without reloading. An invalid
     * IpAddress cell is skipped with a dialog while the other columns are still checked. Cells
     * that are unchanged are not sent.
     */
    final void commitEdit() {
        if(!validateTableTarget(false)) {
            return;
        }
        // The wait cursor is set only after validation, and every later exit restores the default
        // cursor.
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        int currRow = dataTable.getSelectedRow();
        // getSelectedRow returns -1 when no row is selected.
        if (currRow == -1) {
            JOptionPane.showMessageDialog(this,
                    "Please select a row to be edited!",
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
            setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
            return;
        }
        int option = JOptionPane.showConfirmDialog(this,
                "Are you sure you want to commit change to the selected row?",
                "Commit Change?",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if (option == JOptionPane.YES_OPTION) {
            // Columns are indexed by position in both snmpTable and dataTable, so both must share
            // the column order that reloadTable built. Disabling header reordering keeps view and
            // model indexes the same.
            for (int i = 0; i < snmpTable.getColumnCount(); i++) {
                Object serverValue=snmpTable.getValueAt(currRow,i);
                Object editedValue=dataTable.getValueAt(currRow,i);
                if(serverValue==null){
                    JOptionPane.showMessageDialog(this,
                            "Value return is null! Did you specify the read-write password/community correctly?",
                            "Error",JOptionPane.ERROR_MESSAGE);
                    setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                    return;
                }
                // The syntax name must equal "IpAddress" exactly, with the same case, for the
                // address check to apply.
                if(snmpTable.getColumnMibNode(i).getSyntax().toString().equals("IpAddress") &&
                        !typeChecker.checkIPAddressType(editedValue.toString(), false)) {

                    JOptionPane.showMessageDialog(this,
                            "The IpAddress type value is invalid. The value will not be saved.",
                            "Error",
                            JOptionPane.ERROR_MESSAGE);
                }
                else if(!serverValue.equals(editedValue)){
                    // Only values that differ by equals from the agent's value are written to
                    // snmpTable.
                    snmpTable.setValueAt(editedValue,currRow,i);
                }    }

            // The reload queries the agent again with the read community so the table shows the
            // values after the writes.
            reloadTable();
        }
        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    /**
     * Walks from the OID as entered, without ".0", using the read community.
     */
    final void walkTree() {
        if(!validateTarget(true, true)) {
            return;
        }

        viewScalar();
        SnmpOID[] tree = snmpTarget.getSnmpOIDList();
        // A null OID list is logged as an invalid OID and the target is released. Otherwise the
        // log is cleared and a walk thread starts from the first OID only. The thread receives
        // snmpTarget and outputArea, so the target is not released here.
        if (tree == null) {
            outputArea.appendStyled("(Walk Failed...Invalid Object-ID)", 1, false);
            snmpTarget.releaseResources();
        }
        else {
            outputArea.setText("");
            oidWalker = new SnmpWalkThread(tree[0], 0, snmpTarget, outputArea);
            oidWalker.start();
        }
    }

    /**
     * Sets the scalar instance (OID plus ".0") to the input value using the write community. The
     * target is released on every path after validation.
     */
    final void setValue() {
        if(!validateTarget(false, false)) {
            return;
        }
        String stringValue;
        RebootingBar countDown = null;

        // Setting a reboot OID shows a rebooting progress bar
        if(("."+oidField.getText()).equals(".1.3.6.1.4.1.14125.2.3.3.1")||
                ("."+oidField.getText()).equals(".1.3.6.1.4.1.14125.1.3.1.1")
        ) {
            // This local checker shadows the field of the same name.
            checkType typeChecker = new checkType();
            String rebootWarning = inputValueField.getText();

            // When checkIntRange accepts the input against bounds 1 and 300, a RebootingBar is
            // created for the target host using that number. Otherwise no bar is shown.
            if(typeChecker.checkIntRange(rebootWarning, 1, 300)) {
                countDown = new RebootingBar(snmpTarget.getTargetHost(), Integer.parseInt(rebootWarning));
            }
        }

        stringValue = inputValueField.getText();
        // The syntax text is compared ignoring case, so "IpAddress" matches. An empty or badly
        // formed address stops the request before anything is sent.
        if(syntaxField.getText().compareToIgnoreCase("ipaddress")==0) {
            if(stringValue.equals("")) {
                outputArea.appendStyled("(Set Failed...)", 1, false);
                snmpTarget.releaseResources();
                return;
            }
            else if(!typeChecker.checkIPAddressType(stringValue,false)) {
                outputArea.appendStyled("(Set Failed...Wrong IP Format!)", 1, false);
                snmpTarget.releaseResources();
                return;
            }
        }

        try {
            // A null result counts as failure. The reboot bar is dismissed only when the set
            // returns null or throws, so after a successful set it stays up.
            String value = snmpTarget.snmpSet(stringValue);
            if (value == null) {
                outputArea.appendStyled("(Set Failed...)", 1, false);
            }
            else {
                outputArea.appendStyled("(Set Successful...)", 4, false);
            }
            if(value==null && (countDown!=null)) {
                countDown.dismiss();
            }
        }
        catch (Exception e) {
            outputArea.appendStyled("(Set Failed...)", 1, false);
            if(countDown!=null) {
                countDown.dismiss();
            }
        }
        snmpTarget.releaseResources();
    }

    /**
     * Reads the scalar instance (OID plus ".0") using the read community and logs either the value
     * or a failure, then releases the target.
     */
    final void getValue() {
        if(!validateTarget(false, true)) {
            return;
        }
        String value = snmpTarget.snmpGet();
        if (value == null) {
            outputArea.appendStyled("(Get Failed...)", 1, false);
        }
        else {
            outputArea.appendStyled(value, 4, false);
        }
        snmpTarget.releaseResources();
    }

    /**
     * Validates with the read community, which also runs snmpTable. It then rebuilds the column
     * names, model, table and scroll pane from mibNode, and defers filling to TableRefresher on
     * the event thread. mibNode must already be set.
     */
    final void reloadTable() {
        if(!validateTableTarget(true)) {
            return;
        }
        setCursor(new Cursor(Cursor.WAIT_CURSOR));
        Vector items = mibNode.getTableItems();

        // When the node's next leaf is not readable, the first table item is left out. For
        // example, 5 items give headers built from items 1 to 4.
        if (mibNode.getNextLeafNode().isReadable()) {
            columnNames = new String[items.size()];
            for (int i = 0; i < items.size(); i++)
                columnNames[i] = items.get(i).toString();
        } else {
            columnNames = new String[items.size() - 1];
            for (int i = 0; i < items.size() - 1; i++)
                columnNames[i] = items.get(i + 1).toString();
        }

        tableModel = new SnmpTableModel();
        tableModel.setColumnNames(columnNames);
        tableModel.initTable();
        dataTable = new JTable(tableModel);

        dataTable.setPreferredScrollableViewportSize(new Dimension(400, 280));
        // The old scroll pane is removed first, so the card name "scroll1" refers to the new table
        // when it is shown.
        cardPanel.remove(tableScroll);
        tableScroll = new JScrollPane(dataTable);

        cardPanel.add(tableScroll, "scroll1");
        ((CardLayout) cardPanel.getLayout()).show(cardPanel, "scroll1");
        // With reordering off, view column indexes stay equal to model indexes, which positional
        // reads in commitEdit and fetchTable rely on.
        dataTable.getTableHeader().setReorderingAllowed(false);
        // The refresh runs later on the event thread and is handed this panel.
        SwingUtilities.invokeLater(new TableRefresher(this));
    }

    /**
     * Adds a row using the write community. The number of values must equal the table's column
     * count, or a dialog is shown and nothing is sent.
     */
    final void addRow(String[] data) {
        if(!validateTableTarget(false)) {
            return;
        }

        int rows = snmpTable.getRowCount();
        int cols = snmpTable.getColumnCount();
        if(cols!=data.length) {
            JOptionPane.showMessageDialog(this,
                    "Please check the table input sequence!",
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        String entryOid = "." + oidField.getText() + ".1.";
        String[] oid = new String[cols];

        for(int i = 0; i< cols; i++ ){
            // Columns are numbered from 2, and the instance is the current row count. For OID
            // "1.2.3", 3 columns and 5 rows this gives ".1.2.3.1.2.5", ".1.2.3.1.3.5" and
            // ".1.2.3.1.4.5".
            oid[i] = entryOid + (i + 2) + "." + rows ;
        }
        try{
            snmpTable.addRow(false,oid,data);
        }catch(Exception e){
            JOptionPane.showMessageDialog(this, "Failed to add the row!", "Error", JOptionPane.ERROR_MESSAGE);
        }

        // The refresh is queued whether or not the add succeeded.
        SwingUtilities.invokeLater(new TableRowAddedRefresher(this));
    }

    /**
     * Deletes the selected row with the write community after a confirmation dialog, then reloads.
     */
    final void deleteRow() {
        if(!validateTableTarget(false)) {
            return;
        }

        int currRow = dataTable.getSelectedRow();
        if (currRow == -1) {
            JOptionPane.showMessageDialog(this,
                    "Please select an entry to be deleted!",
                    "Error",
                    JOptionPane.ERROR_MESSAGE);
            return;
        }

        int option = JOptionPane.showConfirmDialog(this,
                "Delete the selected row?",
                "Delete?",
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE);
        if(option==JOptionPane.YES_OPTION) {
            // The column number is the column count plus one, and the instance is the selected
            // row's index. For OID "1.2.3", 3 columns and row 2 this gives ".1.2.3.1.4.2".
            int column = snmpTable.getColumnCount() + 1;
            String columnOid = "." + oidField.getText() + ".1." + column + ".";
            // The selection is cleared before the delete because reloadTable replaces the table.
            dataTable.clearSelection();
            snmpTable.deleteRow(columnOid + currRow);
            reloadTable();
        }
    }
}
