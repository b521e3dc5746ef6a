package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A <code>KeyListener</code> which submits the prompt
 * when the user presses <code>Enter</code> 
 * 
 * @see	fentavia.SnmpPrompt
 * 
 */
final class SnmpPromptPasswordKeyListener extends KeyAdapter{

	
	private SnmpPrompt prompt;	//Reference to prompt dialog whose events this listener handles
	
	/**
	 * Constructor
	 * 
	 * @param sp	The SNMP prompt whose events this listener is designed to handle
	 */
	SnmpPromptPasswordKeyListener(SnmpPrompt sp){
		this.prompt = sp;
	}//************************************************************************
	
	/**
	 * Triggers a submission when the user presses the <Enter>
	 * key 
	 * 
	 * @param ke	A <code>KeyEvent</code> triggered by pressing down the Enter key	
	 */
	@Override
	public final void keyPressed(KeyEvent ke){
		// keyPressed fires on key-down, so submit runs once per press plus once per auto-repeat
		// while Enter is held.
		//Trigger submission if return key is pressed
		if (ke.getKeyCode() == KeyEvent.VK_ENTER)
			prompt.submit();
		
	}//************************************************************************

}
