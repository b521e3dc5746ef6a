package fentavia;

import com.adventnet.snmp.beans.SnmpTable;

import javax.swing.JLabel;
import javax.swing.WindowConstants;

/**
 * A <code>Runnable</code> which polls every IP address in the target list
 */
final class AgentPollRunnable implements Runnable{

	/**
	 * The dialog supplies the target list, the credentials and every status widget that this
	 * runnable updates.
	 */
	private NMSAgentDialog dialog;

	/**
	 * Constructor
	 * 
	 * @param dialogReference	Dialog holding the target list and status display
	 */
	AgentPollRunnable(NMSAgentDialog dialogReference){
		this.dialog = dialogReference;
	}//************************************************************************

	/**
	 * <code>Runnable</code> code to poll all of the addresses in the pending agent list
	 *
	 */
	public final void run(){

		//Get current version of target list
		Object[] targets = dialog.targetList.toArray();
		
		// The bar gets one step per target. The value set after each target is its index plus one,
		// so the bar reaches the maximum right after the last target.
		dialog.progressBar.setMaximum(targets.length);

		//Define and initialize table representing the agent
		SnmpTable agent = new SnmpTable();
		
		for (int i = 0; i < targets.length; i++){

			// currentIndex is also used as the status panel component index, so the panel labels
			// must be in the same order as targetList.
			dialog.currentIndex = i;
			
			//Define address of current agent
			agent.setTargetHost(targets[i].toString());

			//Set community string (read only) 
			if (dialog.versionCombo.getSelectedIndex() == 0){
				// Combo index 0 selects SNMP v1 with a community string, and index 1 selects v3.
				// Any other index keeps whatever the reused table was given for the previous
				// target.
				agent.setSnmpVersion(1);
				agent.setCommunity(dialog.communityField.getOtherText());
				
			//Set security principal and passwords
			} else if (dialog.versionCombo.getSelectedIndex()== 1){
				agent.setSnmpVersion(3);
				agent.setPrincipal(dialog.principalField.getText());
				agent.setPrivPassword(dialog.privPasswordField.getOtherText());
				agent.setAuthPassword(dialog.authPasswordField.getOtherText());
				//Authentication protocol code
				agent.setAuthProtocol(21);
			}
			
			// Dynamically update status panel to agent in progress
			JLabel currentLabel = (JLabel)dialog.listPanel.getComponent(dialog.currentIndex);

			// A result of -1 marks the agent as failed and skips polling it.
			if (agent.create_v3_tables() == -1) {
				currentLabel.setIcon(dialog.errorIcon);
			} else {
				try{
					// An exception here only puts the error icon on this agent, and the loop goes
					// on with the next target.
					dialog.setNotificationDestination(agent, currentLabel);
				}catch(Exception e){
					currentLabel.setIcon(dialog.errorIcon);
				}
			}

			//Dynamically update progress meter
			dialog.progressBar.setValue(dialog.currentIndex + 1);
			dialog.progressLabel.setText(dialog.progressBar.getString());

			dialog.statusPanel.repaint();
			dialog.listPanel.repaint();

			try{
				// Waits 200 ms between targets.
				Thread.sleep(200);
			}catch (Exception e){};	

		}
		agent.releaseResources();
		//Dynamically enable close button
		dialog.closeButton.setEnabled(true); 
		// These are re-enabled, and closing is allowed again, only after every target has been
		// visited.
		dialog.cancelButton.setEnabled(true); 
		dialog.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
		dialog.repaint();
	}//************************************************************************
}
