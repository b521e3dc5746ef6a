/*
 * Background thread that repeatedly discovers a mesh topology over SNMP, starting from a seed IP.
 * Each round, scanWithRetry reads the seed's table into nodeList, then each listed node is queried
 * through its ApUnit topology table, which can add more nodes that the same loop also scans. Links
 * found are written to a per-map link file, and publishResults hands nodes, links and nodes not
 * seen again to the map container. setScanIP, setInterval and setCommunity or setPasswords
 * configure it before start; setPause(true) ends the loop, after which run calls setCompleteScan.
 */
package fentavia;

import com.adventnet.snmp.beans.SnmpTable;

import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.util.Vector;

public class DownloadTopology extends Thread {

  private String community;
  private String ap_fpassword;
  private String ap_cpassword;
  private String ap_username;
  private int version;
  private int intertime;
  private boolean bRunTopo;
  private StringBuffer linkLog;
  private Vector<String> nodeList;
  private SnmpTable snmpTable;
  private String seedIp;
  private InterfaceMapContainer mapContainer;
  private Vector<String[]> linklist;
  private Vector<String> blocklist;
  private Vector<String> oldlist;
  private int timeoutcount;

  public DownloadTopology(InterfaceMapContainer mapContainer) {
    community = VersionClass.DEFAULT_RW_COMMUNITY;
    ap_fpassword = "snmpv3password";
    ap_cpassword = "snmpv3passphrase";
    ap_username = "snmpv3rouser";
    version = 1;
    intertime = 10;
    bRunTopo = true;
    linkLog = new StringBuffer("");
    nodeList = new Vector<>();
    snmpTable = new SnmpTable();
    seedIp = "0.0.0.0";
    linklist = new Vector<>();
    blocklist = new Vector<>();
    oldlist = new Vector<>();
    timeoutcount = 0;
    this.mapContainer = mapContainer;
  }

  /**
   * Replaces the SnmpTable with one aimed at the seed host, using the current community or v3
   * credentials and version. Setup exceptions are swallowed, so polling still starts with whatever
   * settings were applied before the failure.
   */
  public void initTable() {
    snmpTable.stopPollingTable();
    try {
      String oid = ".1.3.6.1.4.1.14125.1.2.14.1.";
      snmpTable.releaseResources();
      snmpTable = new SnmpTable();
      snmpTable.setSnmpVersion(version);
      snmpTable.setTargetHost(seedIp);
      snmpTable.setCommunity(community);
      snmpTable.setPrincipal(ap_username);
      snmpTable.setAuthPassword(ap_fpassword);
      snmpTable.setAuthProtocol(21);
      snmpTable.setPrivPassword(ap_cpassword);
      snmpTable.setSecurityModel(3);
      snmpTable.loadMibs("./mib/ENGENIUS-MESH-MIB.mib");
      snmpTable.setTableOIDWoStart(oid);
      if(version == 3)
        snmpTable.manage_v3_tables();
    }
    catch(Exception _ex) {
    }
    snmpTable.setPollInterval(10);
    snmpTable.startPollingTable();
  }


  @Override
  public void run() {
    timeoutcount = 0;

    initTable();
    do {
      if(!bRunTopo)
        break;
      downloadProgress();
      if(!bRunTopo)
        break;
      try {
        sleep(intertime * 1000);
      }
      catch(InterruptedException _ex) {
      }
    } while(true);
    mapContainer.setCompleteScan();
  }

  /**
   * Reads the seed table and, while it is empty, waits 1 second and recurses with retry+1. At
   * retry 10 it reports failure and waits intertime seconds before going on; at 20 it returns
   * false. It returns true once rows exist or when paused. The status dots grow with retry: retry
   * 0 shows "..", retry 3 shows ".....".
   */
  private boolean scanWithRetry(String ip, int retry) {
    if(retry == 10) {
      mapContainer.setStatus(" Scan IP Failed!  Retry later.");
      try {
        Thread.sleep(intertime * 1000);
      }
      catch(InterruptedException _ex) {
      }
      if(!getStatus())
        return true;
    } else if(retry == 20)
      return false;
    int rowCount = snmpTable.getRowCount();
    Object item = null;
    Object ipV = null;
    Object typeV = null;
    for(int i = 0; i < rowCount; i++) {
      if((item = snmpTable.getValueAt(i, 0)) == null)
        continue;
      ipV = snmpTable.getValueAt(i, 1);
      if(ipV != null) {
        typeV = snmpTable.getValueAt(i, 2);
        if(typeV != null) {
          // The leading "*" marks an HNA entry, which publishResults later adds as a gateway.
          if(typeV.equals("HNA"))
            item = "*" + item;
          addToNodeList(item.toString());
          addToNodeList(ipV.toString());
        }
      }
    }
    if(rowCount <= 0) {
      try {
        Thread.sleep(1000L);
      } catch(InterruptedException _ex) {}
      if(!getStatus())
        return true;
      String dots = "..";
      for(int j = 0; j < retry; j++)
        dots = dots + ".";
      mapContainer.setStatus(" Retrying " + seedIp + dots);
      return scanWithRetry(ip, ++retry);
    }
    return true;
  }

  /**
   * Copies last round's nodes into oldlist before clearing nodeList, so publishResults can find
   * nodes not seen again. Ten consecutive seed failures stop the container's action; any success
   * resets the count.
   */
  public void downloadProgress() {
    mapContainer.setAddedCnt(0);
    linkLog = new StringBuffer("");
    oldlist.removeAllElements();
    for(int i = 0; i < nodeList.size(); i++)
      oldlist.add(nodeList.get(i));
    nodeList.removeAllElements();
    mapContainer.setStatus(" Scanning " + seedIp + "...");
    if(!scanWithRetry(seedIp, 0)) {
      mapContainer.setStatusMsg("Scan IP timeout!", 1);
      if(++timeoutcount == 10) {
        mapContainer.StopAction();
        mapContainer.setStatusMsg("Force_Stop", -1);
      }
    }
    else
      timeoutcount = 0;
    // nodeList.size() is re-read on each turn, so nodes that scanAp adds are scanned in this same
    // round.
    for(int i = 0; i < nodeList.size(); i++) {
      if(!bRunTopo)
        return;
      if(!blocklist.contains(nodeList.get(i)) && !blocklist.contains("*" + nodeList.get(i)) && (!nodeList.get(i).toString().startsWith("*") || !blocklist.contains(nodeList.get(i).toString().substring(1)))) {
        mapContainer.setStatus(" Scanning " + nodeList.get(i) + "...");
        if(scanAp(nodeList.get(i).toString()) == -1)
          mapContainer.setStatusMsg("Scan " + nodeList.get(i) + " timeout!", 1);
      }
    }

    try {
      // The whole link log is written as one serialized String with a leading newline; write
      // errors are ignored.
      FileOutputStream fos = new FileOutputStream("./Data/" + mapContainer.getMCName() + "link.txt");
      ObjectOutputStream o = new ObjectOutputStream(fos);
      o.writeObject("\n" + linkLog.toString());
      o.flush();
      o.close();
      fos.close();
    }
    catch(Exception _ex) {
    }
    publishResults();
    mapContainer.setStatus(" Done.. Sleeping...");
  }


  public void setBlockList(Vector<String> vector) {
    blocklist = vector;
  }


  private void publishResults() {
    String node = null;
    try {
      linklist = new ReadTopology(blocklist, mapContainer.getMCName()).getList();
      for(int i = 0; i < nodeList.size(); i++) {
        node = nodeList.get(i).toString();
        if(node.equals("0.0.0.0/0.0.0.0"))
          continue;
        if(node.startsWith("*"))
          mapContainer.addNode("Gateway - On", node.substring(1), community, ap_username, ap_fpassword, ap_cpassword, version, 3, "Undefined");
        else
          mapContainer.addNode("Relay - On", node, community, ap_username, ap_fpassword, ap_cpassword, version, 1, "Undefined");
        for(int nodenum = 0; nodenum < oldlist.size(); nodenum++) {
          if(node.equals("null") ||
            node.equals(oldlist.get(nodenum)) ||
              ("*" + node).equals(oldlist.get(nodenum)) ||
              node.equals("*" + oldlist.get(nodenum))) {
            oldlist.remove(nodenum);
            break;
          }
        }
      }
    }
    catch(Exception e) {
      e.printStackTrace();
    }
    mapContainer.setLinkList(linklist);
    mapContainer.setNodelist(nodeList);
    mapContainer.setOldNodelist(oldlist);
    mapContainer.setReturn();
  }


  /**
   * Reads a node's topology rows as [ipA, ipB, type, mac], adds both ends to nodeList and appends
   * one "ipA | ipB | type | mac" line to linkLog. Returns -1 when no ApUnit exists, else the row
   * count, including rows skipped for a null type.
   */
  private int scanAp(String node) {
    if(node.startsWith("*"))
      node = node.substring(1);
    ApUnit apObj = mapContainer.getApUnit(node);
    if(apObj == null) {
      return -1;
    } else {
      Vector<?> vec = apObj.getTopologyTable();
      int rownum = vec.size();
      for(int i = 0; i < rownum; i++) {
        Object ipA = ((Vector<?>) vec.get(i)).get(0);
        Object ipB = ((Vector<?>) vec.get(i)).get(1);
        Object type = ((Vector<?>) vec.get(i)).get(2);
        Object mac = ((Vector<?>) vec.get(i)).get(3);
        if(type == null) {
          continue;
        }
        if(type.equals("HNA"))
          ipA = "*" + ipA;
        addToNodeList(ipA.toString());
        addToNodeList(ipB.toString());
        linkLog.append(ipA + " | " + ipB + " | " + type + " | " + mac + "\n");
      }
      return rownum;
    }
  }

  private void addToNodeList(String ip) {
    int i = nodeList.size();
    for(int j = 0; j < i; j++) {
      if(ip.equals("null"))
        return;
      if(ip.equals(nodeList.get(j)))
        return;
      if(("*" + ip).equals(nodeList.get(j)))
        return;
      if(ip.equals("0.0.0.0/0.0.0.0"))
        return;
      if(ip.equals("*" + nodeList.get(j))) {
        nodeList.removeElementAt(j);
        nodeList.add(j, ip);
        return;
      }
    }
    nodeList.add(ip);
  }

  public void setScanIP(String s) {
    seedIp = s;
  }

  public void setInterval(int i) {
    intertime = i;
  }

  /**
   * Switches to SNMP version 1 and sets the v3 credentials to "-"; setPasswords does the reverse
   * for version 3.
   */
  public void setCommunity(String s) {
    community = s;
    ap_username = "-";
    ap_fpassword = "-";
    ap_cpassword = "-";
    version = 1;
  }

  public void setPasswords(String username, String fpass, String cpass) {
    community = "-";
    ap_username = username;
    ap_fpassword = fpass;
    ap_cpassword = cpass;
    version = 3;
  }

  /**
   * Clearing bRunTopo makes run and the scans stop at their next check, so the thread ends;
   * polling stops for either value of b.
   */
  public void setPause(boolean b) {
    bRunTopo = !b;
    snmpTable.stopPollingTable();
  }

  public boolean getStatus() {
    return bRunTopo;
  }

}
