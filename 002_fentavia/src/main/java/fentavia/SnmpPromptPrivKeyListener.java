/*
 * Enter in the privacy password field calls the prompt's submit, which clicks its Proceed or Retry
 * button.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptPrivKeyListener extends KeyAdapter
{
	private SnmpPrompt prompt;
	
	SnmpPromptPrivKeyListener(SnmpPrompt prompt)
	{
		this.prompt = prompt;
	}

	public final void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER) prompt.submit();
	}
}
