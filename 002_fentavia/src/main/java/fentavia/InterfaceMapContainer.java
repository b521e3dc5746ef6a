package fentavia;

import java.awt.Dimension;
import java.util.Vector;

/**
 * Callbacks a Layer-3 map container offers to its topology scan (DownloadTopology), its nodes and
 * the prompts, block list and slider it opens.
 */
public interface InterfaceMapContainer {
  /**
   * Adds the node, or marks it up again when it is on the map already. type is 3 for a gateway
   * and 1 for a relay.
   */
  public abstract void addNode(
      String state,
      String ip,
      String community,
      String username,
      String ap_fpassword,
      String ap_cpassword,
      int version,
      int type,
      String label);
  public abstract ApUnit getApUnit(
      String ip);
  /**
   * Each entry is {ipA, ipB, type, style}, style "solid" or "weak".
   */
  public abstract void setLinkList(
      Vector<String[]> links);
  public abstract void setNodelist(
      Vector<String> nodes);
  /**
   * The nodes seen on the pass before and not on this one.
   */
  public abstract void setOldNodelist(
      Vector<String> nodes);
  /**
   * Ends a scan pass.
   */
  public abstract void setReturn();
  public abstract void setAddedCnt(
      int count);
  public abstract void setCompleteScan();
  public abstract void StopAction();
  public abstract String getMCName();
  public abstract void setStatus(
      String msg);
  /**
   * Type -1 writes to the map's own log only.
   */
  public abstract void setStatusMsg(
      String msg,
      int type);
  public abstract void setIP(
      String ip);
  public abstract void setInitCommunity(
      String community);
  public abstract void setInitPasswords(
      String username,
      String ap_fpassword,
      String ap_cpassword);
  public abstract void setAPV2Community(
      String ip,
      String community);
  public abstract void setAPV3Passwords(
      String ip,
      String username,
      String ap_fpassword,
      String ap_cpassword);
  public abstract void setDisplayName(
      String ip,
      String name);
  public abstract void setList(
      Vector<String> available,
      Vector<String> blocked);
  public abstract void setTransparency(
      float alpha);
  public abstract boolean getLocked();
  public abstract Dimension getMapPreferredSize();
}
