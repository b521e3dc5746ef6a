package fentavia;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.WindowConstants;

/**
 * Starts polling the agents when the
 * NMSAgentDialog is shown
 * 
 * @see	fentavia.NMSAgentDialog
 *
 */
final class NMSAgentDialogShownListener extends ComponentAdapter{
	
	private NMSAgentDialog dialog;
	
	NMSAgentDialogShownListener(NMSAgentDialog reference){
		this.dialog = reference;
	}//************************************************************************
	
	/**
	 * Trigger automatic polling following the appearance of the dialog
	 */
	@Override
	public final void componentShown(ComponentEvent ce){
		
		//Prevent the dialog from being closed
		dialog.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		
		//Proceed only if the owner is showing
		if (dialog.owner.isShowing()){

			//Disable close and cancel buttons until process completes
			dialog.closeButton.setEnabled(false);
			dialog.cancelButton.setEnabled(false);
		
			try{
				// This 500 ms pause runs on the thread that delivers componentShown, before
				// polling starts.
				Thread.sleep(500);
			}catch(Exception e){};

			//Spawn the polling Thread
			Thread pollingThread = new Thread(new AgentPollRunnable(dialog));
			// Polling runs on its own thread, and AgentPollRunnable re-enables both buttons and
			// restores HIDE_ON_CLOSE when it finishes.
			pollingThread.start();
		}
	}//************************************************************************
}
