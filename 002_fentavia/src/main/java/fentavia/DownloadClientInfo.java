/*
 * Background thread that collects client tables for each node the main interface lists, hands each
 * table to addClientInfo and reports progress after each node. With singleShot false, run makes
 * one pass, fetching with isSingle true, then sets singleShot back to true and ends. Otherwise it
 * repeats passes every refreshInterval seconds until stopThread, an interrupt or a null node list
 * ends it. singleShot is read at the start of run and again on each loop turn, so runOnce also
 * affects a loop already running.
 */
package fentavia;

import java.util.Vector;

public class DownloadClientInfo extends Thread {

  private boolean singleShot;
  private boolean bRun;
  private int refreshInterval;
  private Object[] nodeList;
  private InterfaceMain mainFrame;

  public DownloadClientInfo(InterfaceMain mainFrame) {
    singleShot = true;
    bRun = true;
    refreshInterval = 60;
    this.mainFrame = mainFrame;
  }


  @Override
  public void run() {
    bRun = true;
    int size = 0;
    if(singleShot == false) {
      Object[] nodes = mainFrame.getNodeList();
      if(nodes == null)
        return;
      size = nodes.length;
      mainFrame.switchview(size);
      if(size == 0)
        mainFrame.setloadstatus(0);
      else
        for(int i = 0; i < nodes.length; i++) {
          processNode(nodes[i].toString(), true);
          mainFrame.setloadstatus(i + 1);
        }
      singleShot = true;
      return;
    }
    do {
      if(!bRun)
        break;

      size = 0;
      // runOnce(true) during the loop lands here: the thread then idles in 20-second naps with no
      // passes until singleShot turns true again, bRun is cleared or it is interrupted.
      if(!singleShot) {
        try {
          sleep(20000L);
        }
        catch(InterruptedException _ex) {
          return;
        }
        continue;
      }
      nodeList = mainFrame.getNodeList();
      if(nodeList == null)
        break;
      size = nodeList.length;
      mainFrame.switchview(size);
      if(size == 0)
        mainFrame.setloadstatus(0);
      else
        for(int i = 0; i < nodeList.length; i++) {
          processNode(nodeList[i].toString(), false);
          mainFrame.setloadstatus(i + 1);
        }

      try {
        sleep(refreshInterval * 1000);
      }
      catch(InterruptedException _ex) {
        return;
      }
    } while(true);
  }


  private void processNode(String nodeStr, boolean isSingle) {
    String node = "";
    Vector<?> clientVec = null;
    if(nodeStr.indexOf("@") == -1) {
      ApUnit apUnit;
      if((apUnit = mainFrame.getApUnit(nodeStr)) == null)
        return;
      clientVec = apUnit.getClientTable(isSingle);
      mainFrame.addClientInfo(nodeStr, clientVec);
    } else {
      node = nodeStr.substring(0, nodeStr.indexOf("@"));
      String tmpIp;
      if(node.indexOf(":") != -1) {
        L2ApUnit l2ApUnit;
        if((l2ApUnit = mainFrame.getL2ApUnit(node)) == null)
          return;
        clientVec = l2ApUnit.getClientTable(isSingle);
        if(!(tmpIp = nodeStr.substring(nodeStr.indexOf("@") + 1)).equals(""))
          mainFrame.addClientInfo(node + " (" + tmpIp + ")", clientVec);
        else
          mainFrame.addClientInfo(node, null);
      } else {
        DApUnit dapUnit;
        if((dapUnit = mainFrame.getDApUnit(node)) == null)
          return;
        if((clientVec = dapUnit.getClientTable(isSingle)) == null) {
          mainFrame.addClientInfo(node, null);
          return;
        } else {
          mainFrame.addClientInfo(node, clientVec);
          return;
        }
      }
    }
  }



  public void runOnce(boolean once) {
    singleShot = !once;
  }

  public void setRefreshInterval(int seconds) {
    refreshInterval = seconds;
  }

  public void stopThread() {
    bRun = false;
  }
}
