package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Sets the sensitivity of community and
 * v3 fields when the user changes the SNMP version
 * 
 * @see	fentavia.NMSAgentDialog
 *
 */
final class AuthTypeChangeListener implements ItemListener{
	
	private NMSAgentDialog dialog;
	
	AuthTypeChangeListener(NMSAgentDialog reference){
		this.dialog = reference;
	}//************************************************************************
	
	/**
	 * Adjust field sensitivities when the active SNMP version changes
	 */
	public final void itemStateChanged(ItemEvent ie){
		// Uses the same index mapping as AgentPollRunnable: 0 uses the community field, 1 the
		// principal and both passwords. The combo fires deselect and select events, and both read
		// the current index.
		if (dialog.versionCombo.getSelectedIndex() == 0){
			dialog.communityField.setEnabled(true);
			dialog.authPasswordField.setEnabled(false);
			dialog.privPasswordField.setEnabled(false);
			dialog.principalField.setEnabled(false);
		}else  if (dialog.versionCombo.getSelectedIndex() == 1){
			dialog.communityField.setEnabled(false);
			dialog.authPasswordField.setEnabled(true);
			dialog.privPasswordField.setEnabled(true);
			dialog.principalField.setEnabled(true);
		}
	}//************************************************************************
}
