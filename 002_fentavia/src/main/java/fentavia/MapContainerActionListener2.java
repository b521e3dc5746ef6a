package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapContainerActionListener2 implements ActionListener {

	private MapContainer adaptee;

	MapContainerActionListener2(MapContainer adaptee) {
		this.adaptee = adaptee;
	}

  	public final void actionPerformed(ActionEvent e) {
        // The event is handed on unchanged, so its source and command stay available.
        adaptee.handlePopupAction(e);
    }
}
