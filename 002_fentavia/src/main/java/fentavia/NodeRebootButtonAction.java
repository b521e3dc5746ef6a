package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener of the reboot button in the
 * <code>NodeRebootWindow</code>.
 * 
 * @see NodeRebootWindow
 */
final class NodeRebootButtonAction implements ActionListener {
	private NodeRebootWindow window;
	
	/**
	 * Constructs NodeRebootButtonAction with specified NodeRebootWindow
	 * 
	 * @param window
	 *            NodeRebootWindow
	 */
	NodeRebootButtonAction(NodeRebootWindow window) {
		this.window = window;
	}
	
	/**
	 * This method is invoked once the reboot button is clicked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The event is forwarded unchanged to the window's handler for the reboot button.
		this.window.jButton4_actionPerformed(e);
	}
	
}
