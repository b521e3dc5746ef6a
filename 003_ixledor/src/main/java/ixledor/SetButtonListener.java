package ixledor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Takes the broadcast IP and port typed in the settings panel for the next scan.
 */
final class SetButtonListener implements ActionListener {
	private DiscoveryFrame frame;

	SetButtonListener(DiscoveryFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent e) {
		frame.applySettings();
	}
}
