package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener of the <code>updateButton</code>
 * 
 * @see MapContainer#updateMap()
 */
final class MapUpdateAction implements ActionListener {
	private MapContainer container;

	/**
	 * Constructs MapUpdateAction with specified MapContainer.
	 * 
	 * @param container
	 *            MapContainer
	 */
	MapUpdateAction(MapContainer container) {
		this.container = container;
	}

	/**
	 * When updateButton is clicked, the map of the container is updated.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The event is not used. Every click calls updateMap on the one container given at
		// construction.
		container.updateMap();
	}
}
