package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispatches <code>actionPerformed()</code> calls to the
 * <code>selectNodeFromMenu()</code> method in the main GUI
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MeshMainFramePollMenuListener implements ActionListener{
	
	private MeshMainFrame frame;	//Reference to the main GUI
	
	/**
	 * Constructor
	 * 
	 * @param refFrame	Reference to the main GUI
	 */
	MeshMainFramePollMenuListener(MeshMainFrame refFrame){
		frame = refFrame;
	}//************************************************************************
	
	/**
	 * Receives events and dispatches them to
	 * a method in the main GUI class
	 * 
	 * @param ae	The <code>ActionEvent</code> which triggered this method
	 */
	public final void actionPerformed(ActionEvent ae){
		// The whole event is forwarded so selectNodeFromMenu can inspect its source or command.
		// This listener makes no decision of its own.
		this.frame.selectNodeFromMenu(ae);
	}//************************************************************************
}
