package fentavia;

import java.awt.Color;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

/**
 * A small borderless window that tells of a new alarm at or above the "Warning Msg" level. A click
 * anywhere on it closes it.
 * 
 * @see fentavia.AlarmPanel
 * @see fentavia.WarningCloseListener
 */
final class WarningMessage extends JWindow {

	/**
	 * Builds the message, centred on its owner.
	 * 
	 * @param owner	The window the message belongs to (null: none)
	 * @param text	The message; HTML is allowed
	 */
	WarningMessage(Window owner, String text) {
		super(owner);
		JLabel messageLabel = new JLabel(text);
		messageLabel.setOpaque(true);
		messageLabel.setBackground(new Color(255, 255, 225));
		messageLabel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(Color.red, 2),
				BorderFactory.createEmptyBorder(10, 15, 10, 15)));
		messageLabel.setToolTipText("Click to close");
		messageLabel.addMouseListener(new WarningCloseListener(this));
		getContentPane().add(messageLabel);
		pack();
		setLocationRelativeTo(owner);
	}
}
