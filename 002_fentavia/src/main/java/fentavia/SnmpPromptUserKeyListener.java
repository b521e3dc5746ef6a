/*
 * Calls confirm on the prompt when the listened component gets an Enter key press; every other key
 * is ignored.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptUserKeyListener extends KeyAdapter {

	private SnmpPrompt adaptee;

	SnmpPromptUserKeyListener(SnmpPrompt adaptee) {
		this.adaptee = adaptee;
	}

	public final void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
    	adaptee.confirm();
	}
}
