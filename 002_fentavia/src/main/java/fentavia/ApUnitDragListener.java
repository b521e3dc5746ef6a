package fentavia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * @see ApUnit
 *
 */
final class ApUnitDragListener extends MouseMotionAdapter {

	private ApUnit adaptee;
	ApUnitDragListener(ApUnit adaptee) {
		this.adaptee = adaptee;
	}
	
	/**
	 * Forwards drag events to the unit
	 */
	public final void mouseDragged(MouseEvent e) {
		adaptee.handleDrag(e);
	}
}
