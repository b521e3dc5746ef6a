/*
 * Contract for an L2 map container: adding nodes at x/y positions, status and message text,
 * drawing, locking, transparency, the port, and per-node SNMP credentials and display names keyed
 * by a string.
 */
package fentavia;

import java.awt.Dimension;
import java.util.Vector;

public interface InterfaceL2MapContainer {

  /**
   * Each node comes with its x and y position, an IP and a push time, alongside the vlan_mac key.
   */
  public abstract void addNode(
      String vlan_mac,
      double xpos,
      double ypos,
      String ip,
      String pushTime);

  public abstract void setReturn();

  public abstract void setList(
      Vector<String> vector);

  public abstract void setStatus(
      String msg);

  public abstract void setStatusMsg(
      String msg,
      int type);

  public abstract String getMCName();

  public abstract void draw();

  public abstract Dimension getMapPreferredSize();

  public abstract boolean getLocked();

  public abstract void StopAction();

  public abstract void setTransparency(
      float alpha);

  public abstract void setPort(
      int port);

  public abstract void printDown(
      String msg);

  public abstract void setAPV2Community(
      String key,
      String community);

  public abstract void setAPV3Passwords(
      String key,
      String user,
      String auth,
      String priv);

  public abstract void setDisplayName(
      String key,
      String name);

  public abstract void setPAFilter(
      boolean ap,
      boolean cl,
      boolean rp,
      boolean wds,
      Vector<String> vector);
}
