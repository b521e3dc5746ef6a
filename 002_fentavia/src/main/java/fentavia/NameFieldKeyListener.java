package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class NameFieldKeyListener extends KeyAdapter {
	private NewMapDialog dialog;

	NameFieldKeyListener(NewMapDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Enter in the name field adds the map, as OK does.
	 */
	public final void keyPressed(KeyEvent ke) {
		if (ke.getKeyCode() == KeyEvent.VK_ENTER) {
			dialog.createProfile();
		}
	}
}
