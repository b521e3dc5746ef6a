package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * This MouseListener closes the <code>WarningMessage</code> when it is
 * clicked.
 * 
 * @see WarningMessage
 */
final class WarningCloseListener extends MouseAdapter {

	private WarningMessage warningMessage;

	/**
	 * Constructs the WarningCloseListener with the specified WarningMessage.
	 * 
	 * @param warningMessage
	 *            WarningMessage
	 */
	WarningCloseListener(WarningMessage warningMessage) {
		this.warningMessage = warningMessage;
	}

	/**
	 * This method closes the warning message dialog.
	 * 
	 * @param e
	 *            MouseEvent
	 */
	@Override
	public final void mouseClicked(MouseEvent e) {
		// Any click anywhere on the message closes it. It is hidden first, then disposed to
		// release its window resources.
		warningMessage.setVisible(false);
		warningMessage.dispose();
	}
}
