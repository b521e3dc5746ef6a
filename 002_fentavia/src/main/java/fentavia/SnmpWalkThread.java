package fentavia;

import com.adventnet.snmp.beans.SnmpTarget;
import com.adventnet.snmp.snmp2.SnmpOID;

/**
 * Thread that executes an SNMP walk from the specified root OID,
 * displaying results to the MIB browser's status log pane.
 */

final class SnmpWalkThread extends Thread {
   
    private SnmpOID rootOID = null; //the base OID
    private int requestCount = 0; //used to count the number of requests
    private SnmpTarget target = null;
    private StatusLogPane output = null;
    boolean stopped = false;

    /**
     * Constructor.
     * @param oid SnmpOID the root OID
     * @param count int not used; the request counter always starts at 0
     */
    public SnmpWalkThread(SnmpOID oid, int count, SnmpTarget target, StatusLogPane output) {
        super();
        rootOID = oid; //set the root OID
        requestCount = 0; //set request count
        this.target = target;
        this.output = output;
        stopped = false;
    }

    /**
     * Performs the walk and displays results to output pane.
     */
    public final void run() {

        String[] data;

        //at most 10000 requests
        while ((requestCount++ < 10000) && (!stopped)) {
            
            if ((data = target.snmpGetNextList()) == null)
                break;

            //does the received OID belong to the original sub-tree?
            if (!SnmpTarget.isInSubTree(rootOID, target.getSnmpOID()))
                break;
            
            //retrieve and display result in readable format
            String oid;
                        
            for (int i = 0; i < data.length; i++) {

                oid = target.getObjectID(i);
                final int lastDot = oid.lastIndexOf(".");                
                final int nameStart = oid.substring(0, lastDot).lastIndexOf(".");                
                final String name = oid.substring(nameStart+1);
                
                output.appendStyled(name+": ", 4, true);
                output.appendStyled(data[i]+"\n", 5, true);
                
            }
            

            //print informative message indicating that the walk was stopped
            if (stopped) {
                String msg = "\n(Walk Stopped...)\n";                
                output.appendStyled(msg ,1, true);
            }
        }
        //if first walk result itself is null, notify the user that the
        //walk failed
        if (requestCount == 1) {
            String msg = "(Walk Failed...Timed Out)";            
            output.appendStyled(msg, 1, false);
        }

        target.releaseResources();
    }
}
