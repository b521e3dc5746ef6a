package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class PortFieldKeyListener extends KeyAdapter {
	private CommunityPrompt dialog;

	PortFieldKeyListener(CommunityPrompt dialog) {
		this.dialog = dialog;
	}

	/**
	 * The prompt itself tells Enter from other keys and the port modes from the display name.
	 */
	public final void keyPressed(KeyEvent ke) {
		dialog.handleKeyPressed(ke);
	}
}
