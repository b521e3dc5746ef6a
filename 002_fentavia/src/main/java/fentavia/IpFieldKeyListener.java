package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class IpFieldKeyListener extends KeyAdapter {
	private CommunityPrompt dialog;

	IpFieldKeyListener(CommunityPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * Enter in the IP field applies the address, as the confirm button does.
	 */
	public final void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.applyIpAddress();
		}
	}
}
