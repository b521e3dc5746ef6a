/*
 * Action handler that calls setZoom(75, false) on its MapContainer for every event and ignores the
 * event itself.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapZoomOutItemListener
    implements ActionListener {

  MapZoomOutItemListener(MapContainer mapcontainer) {
    mapContainer = mapcontainer;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    mapContainer.setZoom(75D, false);
  }

  private MapContainer mapContainer;
}
