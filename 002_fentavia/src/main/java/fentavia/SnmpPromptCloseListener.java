/*
 * On an action event, sets the SnmpPrompt's result to null, then hides and disposes the dialog, so
 * code reading result afterwards finds null.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpPromptCloseListener implements ActionListener {
    private SnmpPrompt snmpPrompt;

    SnmpPromptCloseListener(SnmpPrompt snmpPrompt) {
        this.snmpPrompt = snmpPrompt;
    }

    public final void actionPerformed(ActionEvent e) {
        this.snmpPrompt.result = null;
        this.snmpPrompt.setVisible(false);
        this.snmpPrompt.dispose();
    }
}
