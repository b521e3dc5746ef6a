package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptKeyListener extends KeyAdapter
{
	private SnmpPrompt prompt;
	
	SnmpPromptKeyListener(SnmpPrompt prompt)
	{
		this.prompt = prompt;
	}

	public final void keyPressed(KeyEvent e)
	{
		if (e.getKeyCode() == KeyEvent.VK_ENTER) prompt.submit();
	}
}
