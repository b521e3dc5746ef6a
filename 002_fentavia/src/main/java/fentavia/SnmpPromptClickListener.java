package fentavia;

import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

/**
 * A MouseAdapter which creates and centers an 
 * <code>SnmpPrompt</code> object when a combination
 * of mouse buttons is pressed. The combination should
 * be <ALT>+<CTRL>+<MOUSE-RIGHT-BUTTON>.
 * 
 * @see	fentavia.MeshMainFrame
 * @see	fentavia.SnmpPrompt
 *
 */
final class SnmpPromptClickListener extends MouseAdapter{

	private MeshMainFrame frame;

	/**
	 * Constructor
	 * 
	 * @param reference	Reference to parent frame whose events this listener responds to
	 */
	SnmpPromptClickListener(MeshMainFrame reference){
		this.frame = reference;
	}//************************************************************************
	
	/**
	 * Creates and centers an <code>SnmpPrompt</code> object when the trigger mouse
	 * combination is input by the user
	 * 
	 * @param me	The <code>MouseEvent</code> which triggered this method by clicking the
	 * 				trigger combination of mouse buttons
	 */
	@Override
	public final void mouseClicked(MouseEvent me){
		// Every click in the frame reaches this method. The garbage collection request below
		// therefore runs even when the trigger combination is absent.
		
		//Request garbage collection
		System.gc();
		
		// Matches Alt+Ctrl+right click. isMetaDown stands for the right button only when no other
		// modifier is held, so the button itself is asked.
		if (SwingUtilities.isRightMouseButton(me) && me.isAltDown() && me.isControlDown()){

			SnmpPrompt prompt = new SnmpPrompt(frame, "0.0.0.0");	//Create the prompt

			//Size the prompt
			Dimension promptSize = new Dimension(350, 153); 
			// The prompt gets a fixed size of 350 by 153 pixels before it is centered and shown.
			prompt.setSize(promptSize);

			//Center and display the prompt
			MeshMainFrame.centerAndShow(prompt);
		}
	}//************************************************************************
}
