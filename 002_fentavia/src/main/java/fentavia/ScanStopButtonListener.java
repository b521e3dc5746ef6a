/*
 * Stop-button handler for a MapContainer: while container.scanning is true it first shows a
 * completing status, then it calls StopAction in every case.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ScanStopButtonListener
    implements ActionListener{
  public final void actionPerformed(ActionEvent e) {
    if(container.scanning){
      container.setStatus(" Scan completing...");
    }
    container.StopAction();
  }

  ScanStopButtonListener(MapContainer container) {
    this.container = container;
  }

  private MapContainer container;
}
