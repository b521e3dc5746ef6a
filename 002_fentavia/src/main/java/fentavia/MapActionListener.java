/*
 * Action handler that forwards every event to performAction on the MapContainer it was built with.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapActionListener
    implements ActionListener {

  MapActionListener(MapContainer mapcontainer) {
    mapContainer = mapcontainer;
  }

  public final void actionPerformed(ActionEvent actionevent) {
    mapContainer.performAction();
  }

  private MapContainer mapContainer;
}
