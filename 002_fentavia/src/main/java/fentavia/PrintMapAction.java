package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is listener of the {@link DMapContainer}'s printMenuItem.
 * 
 * @see DMapContainer
 */
final class PrintMapAction implements ActionListener {

	private DMapContainer container;

	/**
	 * Constructs the {@link PrintMapAction} with the specific {@link DMapContainer}.
	 * 
	 * @param container DMapContainer
	 */
	PrintMapAction(DMapContainer container) {
		this.container = container;
	}

	/**
	 * when the printMenuItem is clicked, this method will invoke 
	 * the 'printComponent' method defined in the {@link PrintTask} to
	 * print the map pane held in the {@link DMapContainer}.
	 * 
	 * @param e ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// Only mapPane is printed, not the whole container. The container is passed as the second
		// argument.
		PrintTask.printComponent(container.mapPane, container);
	}
}
