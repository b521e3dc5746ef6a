package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener of the change password button in the
 * <code>NodeRebootWindow</code>.
 * 
 * @see NodeRebootWindow
 */
final class NodeRebootChangePasswordListener implements ActionListener {
	private NodeRebootWindow window;
	
	/**
	 * Constructs NodeRebootChangePasswordListener with specified NodeRebootWindow
	 * 
	 * @param window
	 *            NodeRebootWindow
	 */
	NodeRebootChangePasswordListener(NodeRebootWindow window) {
		this.window = window;
	}
	
	/**
	 * This method is invoked once the change password button is clicked.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The event is forwarded unchanged to the window's handler for the change password button.
		this.window.changePasswordButton_actionPerformed(e);
	}
	
}
