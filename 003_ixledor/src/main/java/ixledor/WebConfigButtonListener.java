/*
 * Opens the chosen AP's web page when the web config button is pressed; nothing happens if no AP
 * is chosen.
 */
package ixledor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class WebConfigButtonListener
    implements ActionListener {
  private DiscoveryFrame frame;
  WebConfigButtonListener(DiscoveryFrame frame) {
    this.frame = frame;
  }
  public final void actionPerformed(ActionEvent e) {
    frame.openSelectedAp();
  }
}
