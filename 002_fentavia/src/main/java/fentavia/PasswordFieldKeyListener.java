package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PasswordFieldKeyListener extends KeyAdapter {
	private CommunityPrompt dialog;

	PasswordFieldKeyListener(CommunityPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * Enter in the community field applies the community, as the confirm button does.
	 */
	public final void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.applyCommunity();
		}
	}
}
