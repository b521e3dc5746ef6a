/*
 * Starts a scan on every Discover press; ScanStartThread ignores a press while a scan is already
 * running.
 */
package ixledor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DiscoverButtonListener
    implements ActionListener {
  private DiscoveryFrame frame;
  DiscoverButtonListener(DiscoveryFrame frame) {
    this.frame = frame;
  }
  public final void actionPerformed(ActionEvent e){
    frame.startScanning();
  }
}
