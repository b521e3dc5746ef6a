/*
 * Handles the SNMP prompt's single action button by choosing proceed or retry from the button's
 * current label, so one listener serves both states.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SnmpPromptProceedRetryListener implements ActionListener {
	private SnmpPrompt snmpPrompt;

	SnmpPromptProceedRetryListener(SnmpPrompt snmpPrompt) {
		this.snmpPrompt = snmpPrompt;
	}

	public final void actionPerformed(ActionEvent event) {
		if(this.snmpPrompt.actionButton.getText().equals("Proceed")){
			this.snmpPrompt.proceed();
		}else if (this.snmpPrompt.actionButton.getText().equals(" Retry ")){
			this.snmpPrompt.retry();
		}
	}
}
