package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is a listener in the {@link DMapContainer}.
 * 
 * @see DMapContainer
 */
final class DMapCloseListener implements ActionListener {

	private DMapContainer container;

	/**
	 * Constructs the {@link DMapCloseListener} with the {@link DMapContainer}
	 * 
	 * @param container
	 *            DMapContainer
	 */
	DMapCloseListener(DMapContainer container) {
		this.container = container;
	}

	/**
	 * The method invokes the {@link DMapContainer#closeMap()} method.
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// A click closes the map; the event itself is not used.
		container.closeMap();

	}
}
