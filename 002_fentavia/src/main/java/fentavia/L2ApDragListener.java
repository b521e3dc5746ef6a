package fentavia;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * A <code>MouseMotionListener</code> which drags an 
 * associated <code>L2ApUnit</code> with its mouse
 * cursor when the user holds down the mouse
 * button and moves the mouse
 *
 * @see	fentavia.L2ApUnit
 *
 */
final class L2ApDragListener extends MouseMotionAdapter{
	
	private L2ApUnit unit;	
	
	/**
	 * Constructor
	 * 
	 * @param reference	The <code>L2ApUnit</code> whose events this object is designed to handle
	 */
	L2ApDragListener(L2ApUnit reference){
		this.unit = reference;		
	}//************************************************************************
	
	/**
	 * Handles mouse dragging by passing the work to the unit
	 * 
	 * @param me	The <code>MouseEvent</code> triggered by the dragging of the mouse
	 */
	@Override
	public final void mouseDragged(MouseEvent me){
		// This is called for each motion event while a button is held. handleDrag therefore runs
		// many times per drag and gets the raw event with its current coordinates.
		this.unit.handleDrag(me);
	}//************************************************************************
}
