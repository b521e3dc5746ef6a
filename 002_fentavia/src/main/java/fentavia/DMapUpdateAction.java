package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is a listener in the {@link DMapContainer}.
 * 
 * @see DMapContainer
 */
final class DMapUpdateAction implements ActionListener {

	private DMapContainer container;

	/**
	 * Constructs the {@link DMapUpdateAction} with the {@link DMapContainer}
	 * 
	 * @param container
	 *            DMapContainer
	 */
	DMapUpdateAction(DMapContainer container) {
		this.container = container;
	}

	/**
	 * The method invokes the {@link DMapContainer#closeMap()} method.
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		DMapContainer container = this.container;
		// A click closes the map; the event itself is not used.
		container.closeMap();

	}
}
