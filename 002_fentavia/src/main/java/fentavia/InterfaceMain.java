/*
 * Contract the main window offers to its helpers: status and tab control, frame geometry, detail
 * downloads, client-info display, node lists, unit lookups and map creation. DownloadClientInfo
 * uses it through getNodeList, switchview, the unit getters, addClientInfo and setloadstatus, in
 * that order. DynamicTable uses setTableIcon.
 */
package fentavia;

import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;

public interface InterfaceMain {

  public abstract void resetStatusTab(
      String title);

  public abstract void activated(
      String title);

  public abstract void setTableIcon(
      Icon icon);

  public abstract void setStatusMsg(
      String title,
      String msg,
      int type);

  public abstract JFrame getthis();

  public abstract Dimension getSize();

  public abstract Point getLocation();

  public abstract void removeMe(
      JInternalFrame frame);

  public abstract void downloadDetails(
      String ip,
      String community,
      String username,
      String ap_fpassword,
      String ap_cpassword,
      int version,
      Vector<String> vector);

  public abstract boolean downloadDetails(
      String ip,
      String community,
      String username,
      String ap_fpassword,
      String ap_cpassword,
      int version,
      int index);

  public abstract void loadL2Details(
      String arr[]);

  public abstract void showL2Properties(
      Vector<String> vector,
      String nodeVer);

  /**
   * DownloadClientInfo may pass a null vector when a unit's client table is unavailable or when no
   * IP follows "@".
   */
  public abstract void addClientInfo(
      String itemDesc,
      Vector<?> vector);

  public abstract void switchview(
      int index);

  /**
   * Called with 0 for an empty node list, otherwise with the count of nodes done so far, from 1 up
   * to the list length.
   */
  public abstract void setloadstatus(
      int progress);

  /**
   * A null return makes DownloadClientInfo end its run.
   */
  public abstract Object[] getNodeList();

  public abstract Object[] getNodeList(
      int index);

  public abstract Object[] getNodeList(
      String type);

  public abstract void updateCascadesName(
      String seedIP,
      String contName);

  public abstract Vector<String> getMapList();

  public abstract ApUnit getApUnit(
      String ip);

  public abstract L2ApUnit getL2ApUnit(
      String ip);

  public abstract DApUnit getDApUnit(
      String mac);

  public abstract String[] getTrapSetting();

  public abstract void reportSuccess(
      boolean value);

  public abstract boolean isTitleExist(
      String title);

  public abstract void addMap(
      String mapTitle);

  public abstract void addL2Map(
      String mapTitle);

  public abstract void addDMap(
      String mapTitle);

  public abstract void setLiveStatIp(
      String ip,
      String community,
      String user,
      String authPass,
      String privPass);

}
