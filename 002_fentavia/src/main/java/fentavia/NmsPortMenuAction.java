package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener of {@link DMapContainer}'s nmsPortMenu.
 * 
 * @see DMapContainer
 */
final class NmsPortMenuAction implements ActionListener {

	private DMapContainer container;

	/**
	 * Constructs the NmsPortMenuAction with the specified DMapContainer.
	 * 
	 * @param container
	 *            DMapContainer
	 */
	NmsPortMenuAction(DMapContainer container) {
		this.container = container;
	}

	/**
	 * This method invokes {@link DMapContainer#jMenuItemNMSPort_actionPerformed(ActionEvent)}
	 * when nmsPortMenu is clicked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The event is passed on unchanged, so the container's handler sees the original source
		// and command.
		this.container.jMenuItemNMSPort_actionPerformed(e);
	}
}
