package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Calls confirm on the prompt when Enter is pressed in the component it listens to.
 */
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
        KeyEvent keyEvent = event;
        SnmpPrompt snmpPrompt = this.prompt;
        // 10 is the value of KeyEvent.VK_ENTER.
        if(keyEvent.getKeyCode() == 10)
        {
            snmpPrompt.confirm();
            return;
        }
    }
}
