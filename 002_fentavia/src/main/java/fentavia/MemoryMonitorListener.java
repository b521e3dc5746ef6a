package fentavia;

import com.adventnet.snmp.beans.DataException;
import com.adventnet.snmp.beans.SnmpTable;
import com.adventnet.snmp.beans.SnmpTableEvent;
import com.adventnet.snmp.beans.SnmpTableListener;
import com.adventnet.snmp.beans.SnmpTarget;

import java.util.Vector;

/**
 * Listener for SnmpTable events of a unit; on each full table it polls the
 * unit's free memory and copies the table rows into the unit.
 */

final class MemoryMonitorListener implements SnmpTableListener {

    private int lowMemoryCount = 0; //number of consecutive polls with low free memory

    private final int memoryThreshold = VersionClass.MIN_MEMORY;

    private L2ApUnit unit;

    //Constructor
    public MemoryMonitorListener(L2ApUnit unit) {
        this.unit = unit;
    }

    public final void tableChanged(SnmpTableEvent event) {

        if (!event.isEndOfTable())
            return;

        if (event.getType() != 3)
            return;


        SnmpTable t = (SnmpTable)event.getSource();
        
        SnmpTarget unitAgent = new SnmpTarget();
        int version = t.getSnmpVersion();

        unitAgent.setSnmpVersion(version);
        
        if (version == 1)
            unitAgent.setCommunity(t.getCommunity());
        else if (version == 3) {
            unitAgent.setPrincipal(t.getPrincipal());
            unitAgent.setAuthPassword(t.getAuthPassword());
            unitAgent.setPrivPassword(t.getPrivPassword());
            unitAgent.manage_v3_tables();
        }
        unitAgent.setTargetHost(t.getTargetHost());

        /**
         * Retrieve unit system uptime
         */
        String uptime;
		unitAgent.setObjectID(".1.3.6.1.4.1.14125.1.1.1.1.0");
		uptime = unitAgent.snmpGet();
		unit.uptime = uptime;

        /**
         * Retrieve unit free memory
         */
        String memoryUsage;
		unitAgent.setObjectID(".1.3.6.1.4.1.14125.1.1.1.2.0");
		memoryUsage = unitAgent.snmpGet();
		if(memoryUsage!=null){

			try {
				unit.freeMemory = Integer.parseInt(memoryUsage);
			} catch (NumberFormatException annfe) {
				unit.freeMemory = 100;
			}
			/**
			 * While the free memory is under the threshold, "99" is set on
			 * each poll; on the fourth consecutive low poll the unit is
			 * rebooted instead, and the count starts again.
			 */
			if (unit.freeMemory < memoryThreshold) {
				lowMemoryCount++;
				String rebootMsg = null;
				if (lowMemoryCount != 4) 
				{
					unitAgent.setObjectID(".1.3.6.1.4.1.14125.1.3.5.1.0");
					rebootMsg = "99";

				} 
				else 
				{
					unitAgent.setObjectID(".1.3.6.1.4.1.14125.1.3.1.1.0");
					rebootMsg = "1";
					lowMemoryCount = 0;
				}
				try {
					String result = unitAgent.snmpSet(rebootMsg);
					if ((result!=null) && (rebootMsg.equals("1")))
						unit.statusView.setStatusMsg("Memory low! Rebooting "+unit.getName()+"..",2);
				} catch (DataException asnmpde) {
					//set failures are ignored
				}
			}
			else
				//fine, reset the counter
				lowMemoryCount = 0;
		}

        /**
         * Copy the table rows into the unit
         */
        try{
            int rowCount   = t.getRowCount();

            if (rowCount == 0) {
                if (t.getErrorCode() == 22)
                    return;
            }

            if (unit.tableRows.size()>0)
                unit.tableRows.removeAllElements();
            
            for (int i = 0; i < rowCount; i++) {
                //new row of data
                Vector row = new Vector();
                for (int j = 0; j < 6; j++) {
                    Object valueAt = t.getValueAt(i, j);
                    //add column data to row data
                    row.addElement(valueAt);
                }
                unit.tableRows.addElement(row);
            }
        }
        catch (Exception e){
        }
    }
}
