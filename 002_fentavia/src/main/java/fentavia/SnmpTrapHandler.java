/*
 * Receives SNMP PDUs through the SnmpClient callbacks and turns each trap into a row on the alarm
 * panel. PDUs with command -90 or -89 are matched by trap OID against a MIB loaded in the
 * constructor. A known node supplies the label, a severity cut from its description, and a detail
 * text; an unknown OID is listed as Unknown and Informative. PDUs with command -92 are described
 * from their enterprise, agent address and trap type fields, and are also listed as Unknown and
 * Informative.
 */
package fentavia;

import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibOperations;
import com.adventnet.snmp.snmp2.SnmpClient;
import com.adventnet.snmp.snmp2.SnmpPDU;
import com.adventnet.snmp.snmp2.SnmpSession;
import com.adventnet.snmp.snmp2.SnmpVarBind;

import java.util.Enumeration;

final class SnmpTrapHandler implements SnmpClient{
    private InterfaceAlarmPanel alarmPanel;
    private MibOperations mibOperations = new MibOperations();
    
    /**
     * A failure to load the MIB is ignored without any report.
     */
    public SnmpTrapHandler(InterfaceAlarmPanel alarmPanel){
        this.alarmPanel = alarmPanel;
        try{
            mibOperations.loadMibModules("./mib/ENGENIUS-MESH-MIB.mib");
        }catch (Exception e){
        }
    }
    /**
     * A PDU with a version value of 3 is accepted without a community check; any other PDU must
     * carry exactly the given community.
     */
    final public boolean authenticate(SnmpPDU pdu, String community){
        if(pdu.getVersion() == 3){
            return true;
        }
        else if (pdu.getCommunity().equals(community)){
            return true;
        }
        return false;
    }
    final public boolean callback(SnmpSession session, SnmpPDU pdu, int reqnum){
        if (pdu.getCommand() == -90 || pdu.getCommand() == -89) {
            MibNode node = mibOperations.getMibNode(pdu.getTrapOID());
            String sessionId = pdu.getProtocolOptions().getSessionId();            
            String host = sessionId.substring(0,sessionId.indexOf(":"));
            if (node == null) {
                // A trap the loaded MIB does not define is listed by its OID, as a v1 trap is.
                alarmPanel.addRow(new StringBuffer("Name: Unknown\nRemote Host: "+host+"\nTrap OID: "+pdu.getTrapOID()),host,"Unknown","Informative");
                return true;
            }
            String description = node.getDescription();
            // Skips the 19-character label plus two more characters, and drops the last two
            // characters of the description. Example: a description ending in 'Trap Severity
            // Level: Major' followed by two closing characters gives 'Major'.
            String severity = description.substring(description.indexOf("Trap Severity Level")+21,description.length()-2);
            
            StringBuffer param = new StringBuffer();
            param.append("Name: "+node.getLabel());
            param.append("\nSNMP Version: "+(pdu.getVersion()==3?"3":"2c"));
            param.append("\nRemote Host: "+host);
            param.append("\nRemote Port: "+sessionId.substring(sessionId.indexOf(":")+1));
            param.append("\nCommunity: "+pdu.getCommunity());
            param.append("\nRequest ID: "+pdu.getReqid());
            param.append("\nTimeout: "+pdu.getTimeout());
            param.append("\nRetries: "+pdu.getRetries());
            // An empty error string is shown as No Error.
            param.append("\nError Status: "+(pdu.getError().equals("")?"No Error" : pdu.getError()));
            // Keeps the description text before the severity label, with newlines turned into
            // spaces and double quotes removed.
            param.append("\nTrap Description: "+node.getDescription().substring(0, node.getDescription().indexOf("Trap Severity Level")).replaceAll("\n", " ").replaceAll("\"", ""));
            param.append("\nTrap Severity: "+severity);
            
            // Each variable binding is appended as its tag string on its own line.
            if (pdu.getVariableBindings() != null) {
                param.append("\n\nSNMP PDU Variable Bindings:\n");
                Enumeration e = pdu.getVariableBindings().elements();
                while (e.hasMoreElements()) {
                    param.append(((SnmpVarBind)e.nextElement()).toTagString()+"\n");
                }
            }
            alarmPanel.addRow(param,host,node.getLabel(),severity);
        }
        else if (pdu.getCommand() == -92) {
            StringBuffer param = new StringBuffer();
            param.append("Name: Unknown");
            param.append("\nSNMP Version: "+(pdu.getVersion()==3?"3":"2c"));
            param.append("\nEnterprise: "+pdu.getEnterprise());
            param.append("\nRemote Host: "+pdu.getAgentAddress().getHostAddress());
            param.append("\nTrap Type: "+pdu.getTrapType());
            param.append("\nSpecific Number: "+pdu.getSpecificType());
            if (pdu.getVariableBindings() != null) {
                param.append("\n\nSNMP PDU Variable Bindings:\n");
                Enumeration e = pdu.getVariableBindings().elements();
                while (e.hasMoreElements()) {
                    param.append(((SnmpVarBind)e.nextElement()).toTagString()+"\n");
                }
            }
            alarmPanel.addRow(param,pdu.getAgentAddress().getHostAddress(),"Unknown","Informative");
        }
        // Returns true for every PDU, including commands that neither branch handles.
        return true;
    }
    final public void debugPrint(String s){
        
    }
}
