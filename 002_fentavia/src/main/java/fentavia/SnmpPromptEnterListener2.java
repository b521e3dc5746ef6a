package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptEnterListener2 extends KeyAdapter {

	private SnmpPrompt adaptee;

	SnmpPromptEnterListener2(SnmpPrompt adaptee) {
		this.adaptee = adaptee;
	}

	public final void keyPressed(KeyEvent e) {
		// Only Enter confirms; every other key is ignored here.
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
    	adaptee.confirm();
	}
}
