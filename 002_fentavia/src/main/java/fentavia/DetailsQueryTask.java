package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;

import javax.swing.ImageIcon;

/**
 * This task establishes the communication to nodes, and gets values from them.
 * Mode 99 queries a mesh node, any other mode an access point.
 *
 * @see DetailsTable
 * @see SnmpTarget
 * @see MeshMainFrame
 */

final class DetailsQueryTask implements Runnable {

    private SnmpTarget snmpTarget;

    private DetailsTable table;

    private int mode = 0;

    /**
     * Constructor of the definitions of the required parameters to establish a communication
     * to Access Point nodes.
     *
     * @param snmpTarget SnmpTarget
     * @param mode int
     * @param table DetailsTable
     */
    public DetailsQueryTask(SnmpTarget snmpTarget, int mode, DetailsTable table) {
        this.snmpTarget = snmpTarget;
        this.table = table;
        this.mode = mode;
    }

    /**
     * Try to connect to SNMP nodes and get their properties by SnmpGet 
     * to fill in <code>DetailsTable</code>.
     *
     * @see DetailsTable
     */
    public final void run() {

        String temp = snmpTarget.snmpGet();
        // no answer from the node, clear the table
        if (temp == null) {
            this.table.setEmpty();
            return;
        }

        table.setValueAt(snmpTarget.getTargetHost(), 0, 1);

        table.setValueAt(temp, 4, 1);

        // Each getNext continues from the previous object. Rows are filled in the order 4, 3, 7,
        // 6, 2, 5, so reordering these lines moves values between rows.
        table.setValueAt(snmpTarget.snmpGetNext(), 3, 1);

        table.setValueAt(snmpTarget.snmpGetNext(), 7, 1);

        table.setValueAt(snmpTarget.snmpGetNext(), 6, 1);

        table.setValueAt(snmpTarget.snmpGetNext(), 2, 1);

        table.setValueAt(snmpTarget.snmpGetNext(), 5, 1);

        // mesh node is mode 99
        if (this.mode == 99) {

                // get device role
                try {
                    // A MIB load failure is only logged, and the numeric reads below still run.
                    snmpTarget.loadMibs("./mib/ENGENIUS-MESH-MIB.mib");
                } catch (Exception e1) {

                    e1.printStackTrace();

                }

                String role = "Unknown";

                snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
                // This overwrites row 7, which was already set by the walk above.
                table.setValueAt(snmpTarget.snmpGet(), 7, 1);

                snmpTarget.setObjectID(".1.3.6.1.4.1.14125.1.2.1.8.0");
                String mibRole = snmpTarget.snmpGet();
                if (mibRole != null) {
                    // The parentheses are part of each match, so "(10)" is not taken for "(1)".
                    // Codes 4 to 7 and any others leave "Unknown".
                    if (mibRole.indexOf("(1)") != -1) {
                        role = "Gateway";
                    } else if (mibRole.indexOf("(2)") != -1) {
                        role = "Relay";
                    } else if (mibRole.indexOf("(3)") != -1) {
                        role = "Client-Relay";
                    } else if (mibRole.indexOf("(8)") != -1) {
                        role = "Dual Radio Gateway";
                    } else if (mibRole.indexOf("(9)") != -1) {
                        role = "Dual Radio Relay";
                    } else if (mibRole.indexOf("(10)") != -1) {
                        role = "Dual Radio Client-Relay";
                    }
                }
                table.setValueAt(role, 1, 1);

            } else {

                // Access Point

                String workingMode = "Unknown";
                snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.1.2.1.0");
                // The working mode is read only if this object answers. Otherwise row 1 shows
                // "Unknown".
                if (snmpTarget.snmpGet() != null) {

                    // get current working mode (AP, Client Bridge ...)
                    snmpTarget.setObjectID(".1.3.6.1.4.1.14125.2.2.9.4.0");
                    temp = snmpTarget.snmpGet();
                    if (temp != null && !temp.equals("NULL")) {
                        // Nothing here catches a parse exception, so a non-numeric value ends
                        // run() with the rows already written left in place.
                        if (temp.indexOf("(") != -1) {
                            temp = temp.substring(temp.indexOf("(") + 1, temp.indexOf(")"));
                        }
                        switch (Integer.parseInt(temp)) {
                            case 0: {
                                workingMode = "Access Point";
                                break;
                            }
                            case 1: {
                                workingMode = "Client Bridge";
                                break;
                            }
                            case 2: {
                                workingMode = "WDS Bridge";
                                break;
                            }
                            case 3: {
                                workingMode = "Repeater";
                                break;
                            }
                            case 4: {
                                workingMode = "AP Router";
                                break;
                            }
                            case 5: {
                                workingMode = "Client Router";
                                break;
                            }
                            case 6: {
                                workingMode = "Mesh";
                                break;
                            }
                        }
                    }
                }
                table.setValueAt(workingMode, 1, 1);

        }

        // Only mode 99 sets the icon.
        if (this.mode == 99) {
            this.table.mainInterface.setTableIcon(new ImageIcon("./img/success.gif"));
        }
    }
}
