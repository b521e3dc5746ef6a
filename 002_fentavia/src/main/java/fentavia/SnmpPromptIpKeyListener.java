/*
 * Key listener that calls the given SnmpPrompt's confirm when Enter is pressed and ignores every
 * other key.
 */
package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class SnmpPromptIpKeyListener extends KeyAdapter
{
    private SnmpPrompt prompt;

    SnmpPromptIpKeyListener(SnmpPrompt prompt)
    {
        this.prompt = prompt;
    }

    @Override
    public final void keyPressed(KeyEvent event)
    {
        if(event.getKeyCode() == KeyEvent.VK_ENTER)
        {
            prompt.confirm();
        }
    }
}
