/*
 * Forwards every key press from the listened table to the alarm panel's trapTable_keyPressed
 * handler.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class TrapTableKeyListener extends KeyAdapter {

	private AlarmPanel adaptee;
	
	TrapTableKeyListener(AlarmPanel adaptee) {
		this.adaptee = adaptee;
	}
	
	public final void keyPressed(KeyEvent e) {
        adaptee.trapTable_keyPressed(e);
    }

}
