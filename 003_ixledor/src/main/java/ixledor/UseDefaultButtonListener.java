package ixledor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Puts the default broadcast IP and port back, in the fields and for the next scan.
 */
final class UseDefaultButtonListener implements ActionListener {
	private DiscoveryFrame frame;

	UseDefaultButtonListener(DiscoveryFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.resetSettings();
	}
}
