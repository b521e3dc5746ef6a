/*
 * Contract for a map container that receives nodes, status text and settings. EZTPServer calls
 * setStatus, setStatusMsg and returnFailed on it and passes it to each CommandSocketThread.
 */
package fentavia;

import java.awt.Dimension;
import java.util.Vector;

public interface InterfaceDMapContainer {

  /**
   * The overloads differ only by the extra masterMac argument.
   */
  public abstract void addNode(
      String masterName,
      String lastUpdate);

  public abstract void addNode(
      String masterName,
      String lastUpdate,
      String masterMac);

  public abstract void setList(
      Vector<String> vector);

  public abstract void setStatus(
      String msg);

  /**
   * EZTPServer passes type 0 for normal messages and 1 for failures.
   */
  public abstract void setStatusMsg(
      String msg,
      int type);

  public abstract String getMCName();

  public abstract Dimension getMapPreferredSize();

  public abstract boolean getLocked();

  public abstract void setTransparency(
      float alpha);

  public abstract void setPort(
      int port);

  public abstract void setNMSPort(
      int port);

  /**
   * EZTPServer calls this after setStatus and setStatusMsg when its port cannot be bound, then
   * stops listening.
   */
  public abstract void returnFailed();

  public abstract void addCmd(
      String content,
      String stationID);

  public abstract void openStatWatcher(
      Object nodeObject);

  public abstract void setReturn(
      Vector<?> nodelist,
      boolean vendorOnly);

  public abstract void setCompleteScan();

  public abstract void setIP(
      String ip);

  public abstract void setInitCommunity(
      String community);

  public abstract void setAPV2Community(
      String ip,
      String community);

  public abstract void setAPV3Passwords(
      String apName,
      String userName,
      String authPassword,
      String privPassword);

  public abstract void setDisplayName(
      String apName,
      String displayName);

  public abstract void setPAFilter(
      boolean ap,
      boolean cl,
      boolean rp,
      boolean wds,
      Vector<String> vector);
}
