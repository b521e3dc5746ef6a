/*
 * Builds a modal dialog that reads one node over SNMP and shows uptime, system name, IP address,
 * band, channel and data rate in a grid above a six-column interface table. The constructor lays
 * out the widgets, binds the table model to the rows and columnNames vectors, loads a MIB file
 * into the target, then calls refreshData once. Every read in refreshData sets an object ID on the
 * target and then calls snmpGet, so each value depends on the ID set just before it.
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
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class MoreDetails extends JDialog
{
    /**
     * SNMP session shared by every read; refreshData overwrites its object ID before each get.
     */
    private SnmpTarget target;

    private Vector columnNames = new Vector();
    /**
     * Backing rows for the table model; refreshData clears and refills it, each inner vector
     * holding six strings in the order of columnNames.
     */
    private Vector rows = new Vector();

    private JPanel mainPanel = new JPanel();
    private BorderLayout mainLayout = new BorderLayout();
    private JPanel tablePanel = new JPanel();
    private JScrollPane tableScrollPane = new JScrollPane();
    private JTable table = new JTable();
    private JPanel southPanel = new JPanel();
    private JPanel infoPanel = new JPanel();
    private JLabel ipAddressLabel = new JLabel();
    private JLabel uptimeValue = new JLabel();
    private JLabel uptimeLabel = new JLabel();
    private JLabel systemNameValue = new JLabel();
    private JLabel systemNameLabel = new JLabel();
    private JLabel ipAddressValue = new JLabel();
    private JLabel dataRateValue = new JLabel();
    private JLabel bandValue = new JLabel();
    private JLabel channelValue = new JLabel();
    private JLabel bandLabel = new JLabel();
    private JLabel channelLabel = new JLabel();
    private JLabel dataRateLabel = new JLabel();
    private GridBagLayout tableLayout = new GridBagLayout();
    private NonEditableTableModel tableModel = new NonEditableTableModel();
    private GridBagLayout infoLayout = new GridBagLayout();

    public MoreDetails(Frame frame, SnmpTarget target)
    {
        // The true argument makes the dialog modal, blocking input to the owner frame while it is
        // shown.
        super(frame, "More Node Information", true);
        this.target = target;
        // Exceptions from layout, MIB loading or any SNMP read land in the catch below, which
        // prints the trace and shows an error box.
        try
        {
            this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            this.mainPanel.setLayout(this.mainLayout);
            this.tablePanel.setLayout(this.tableLayout);
            this.infoPanel.setLayout(this.infoLayout);
            this.ipAddressLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.ipAddressLabel.setText("IP Address");
            this.uptimeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.uptimeLabel.setText("Uptime");
            this.systemNameLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.systemNameLabel.setText("System Name");
            this.bandLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.bandLabel.setText("Band");
            this.channelLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.channelLabel.setText("Channel");
            this.dataRateLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
            this.dataRateLabel.setText("Data Rate");
            this.tableScrollPane.setBorder(BorderFactory.createEtchedBorder());

            this.getContentPane().add(this.mainPanel);
            this.mainPanel.add(infoPanel, BorderLayout.NORTH);
            this.mainPanel.add(southPanel, BorderLayout.SOUTH);
            this.mainPanel.add(tablePanel, BorderLayout.CENTER);

            tablePanel.add(tableScrollPane, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0
                    , GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 10), 0, 0));

            // Each row built in refreshData must add its six values in this same order.
            columnNames.add("Interface");
            columnNames.add("SSID");
            columnNames.add("VLAN ID");
            columnNames.add("MAC Address");
            columnNames.add("Encryption Type");
            columnNames.add("RSSI");
            tableModel.setDataVector(rows, columnNames);
            table = new JTable(tableModel);
            table.setRowSelectionAllowed(true);
            table.setAutoResizeMode(JTable.AUTO_RESIZE_NEXT_COLUMN);
            table.getTableHeader().setReorderingAllowed(false);

            // Pack, run at the end of the constructor, sizes the dialog from this preferred size.
            this.setPreferredSize(new Dimension(700, 220));
            tableScrollPane.getViewport().add(table);

            // The info grid has four columns, labels at x 0 and 2 and blue values at x 1 and 3,
            // over rows 0 to 2; the third row's 15-pixel bottom inset leaves a gap above the
            // table.
            infoPanel.add(ipAddressValue, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(systemNameValue, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(uptimeValue, new GridBagConstraints(1, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 10, 3));

            infoPanel.add(ipAddressLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(systemNameLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(uptimeLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 12, 3));

            infoPanel.add(bandValue, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(channelValue, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(dataRateValue, new GridBagConstraints(3, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 10, 3));

            infoPanel.add(bandLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(channelLabel, new GridBagConstraints(2, 1, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 3));
            infoPanel.add(dataRateLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0
                    , GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 15, 0), 12, 3));

            this.bandValue.setForeground(Color.blue);
            this.ipAddressValue.setForeground(Color.blue);
            this.systemNameValue.setForeground(Color.blue);
            this.dataRateValue.setForeground(Color.blue);
            this.uptimeValue.setForeground(Color.blue);
            this.channelValue.setForeground(Color.blue);

            // Loaded before refreshData makes its first read; the path is relative.
            target.setMibModules("./mib/ENGENIUS-PRIVATE-MIB.mib");

            this.refreshData();
        }
        catch (Exception e)
        {
            e.printStackTrace();
            JOptionPane.showMessageDialog(frame, "Failed to read the node details!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Outside the try so the dialog is sized even after a failure; the constructor never makes
        // it visible.
        pack();
    }

    /**
     * Reads every value over SNMP and rebuilds the rows; each setObjectID and snmpGet pair must
     * stay together and in order.
     */
    private void refreshData()
    {
        String tmp;
        this.uptimeValue.setText(target.getTargetHost());
        target.setObjectID(".1.3.6.1.2.1.1.3.0");
        tmp = target.snmpGet();
        this.uptimeValue.setText(tmp);
        target.setObjectID(".1.3.6.1.2.1.1.5.0");
        this.ipAddressValue.setText(target.getTargetHost());
        tmp = target.snmpGet();
        this.systemNameValue.setText(tmp);

        // Clearing first keeps a repeated refresh from appending duplicate rows.
        rows.removeAllElements();

        target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.1.0");
        this.bandValue.setText(target.snmpGet());
        target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.7.0");
        this.channelValue.setText(target.snmpGet());
        target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.10.0");
        this.dataRateValue.setText(target.snmpGet());

        // name, MAC address and RSSI of each interface, ath0 excluded
        Vector physicalData = new Vector();
        // Scans indexes 0 to 4, keeping a three-item vector of name, MAC and RSSI; a null name,
        // the text NULL or ath0 skips the index, so physicalData can hold fewer than five entries
        // and its positions need not match the indexes.
        for (int i = 0; i < 5; i++)
        {
            Vector data = new Vector();
            target.setObjectID(".1.3.6.1.4.1.14125.2.1.2.2.1.2." + i);
            tmp = target.snmpGet();
            if ((tmp == null) || tmp.equals("NULL") || tmp.equals("ath0"))
                continue;

            data.add(tmp);
            target.setObjectID(".1.3.6.1.4.1.14125.2.1.2.2.1.3." + i);
            tmp = target.snmpGet();
            // A missing MAC becomes all zeros and a missing RSSI becomes 0, so each kept entry
            // holds three strings.
            if ((tmp == null) || tmp.equals("NULL"))
                tmp = "00:00:00:00:00:00";
            data.add(tmp);
            target.setObjectID(".1.3.6.1.4.1.14125.2.1.2.2.1.5." + i);
            tmp = target.snmpGet();
            if ((tmp == null) || tmp.equals("NULL"))
                tmp = "0";
            data.add(tmp);
            physicalData.add(data);
        }

        String vapvid;
        String vapname;
        String vapmac;
        String vapsecurity;
        int j;

        // one table row per interface ath1..ath4
        for (int i = 1; i < 5; i++)
        {
            // Defaults for when no physicalData entry has this interface's name; resetting them
            // each pass stops one interface's MAC and RSSI carrying into the next row.
            tmp = "0";
            vapmac = "00:00:00:00:00:00";
            // The name is ath plus i but these reads use index i-1: for i=2 the SSID, VLAN and
            // security come from index 1 and the row is labelled ath2.
            target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.3." + (i-1));
            vapname = target.snmpGet();
            target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.6." + (i-1));
            vapvid = target.snmpGet();
            target.setObjectID(".1.3.6.1.4.1.14125.2.2.9.21.1.8." + (i-1));
            vapsecurity = target.snmpGet();

            // Linear search by name: if ath2 was kept from index 3 in the first loop, its MAC and
            // RSSI are copied here; with no match the defaults stay.
            for (j = 0; j < physicalData.size(); j++)
            {
                if (((Vector) physicalData.get(j)).get(0).equals("ath" + i))
                {
                    vapmac = ((Vector) physicalData.get(j)).get(1).toString();
                    tmp = ((Vector) physicalData.get(j)).get(2).toString();
                    break;
                }
            }
            Vector data = new Vector();
            data.addElement("ath" + i);
            data.addElement(vapname);
            data.addElement(vapvid);
            data.addElement(vapmac);
            data.addElement(vapsecurity);
            data.addElement(tmp);
            rows.addElement(data);
        }
        this.table.addNotify();
    }

}
