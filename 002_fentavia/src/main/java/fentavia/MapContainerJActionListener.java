package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerJActionListener implements ActionListener {

	private MapContainer adaptee;

	MapContainerJActionListener(MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // The event is ignored; any trigger reloads the links.
        adaptee.reloadLinks();
    }
}
