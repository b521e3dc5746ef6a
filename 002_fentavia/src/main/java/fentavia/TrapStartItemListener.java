package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Starts monitoring for traps when the <Start Monitoring>
 * button is pressed.
 * 
 * @see	fentavia.MeshMainFrame
 *
 */
final class TrapStartItemListener implements ActionListener{

	private MeshMainFrame frame;

	/**
	 * Constructor
	 * 
	 * @param reference	Reference to parent frame whose events this listener responds to
	 */
	TrapStartItemListener(MeshMainFrame reference){
		this.frame = reference;
	}//************************************************************************

	/**
	 * Enables and disables trap monitoring buttons when the start button is clicked
	 * 
	 * @param ae	The <code>ActionEvent</code> which triggered this method
	 */
	public final void actionPerformed(ActionEvent ae){
		// Acts only while the start button is enabled, that is while traps are stopped. The
		// buttons are set to stopped first, and a return of 0 from startButton_pressed swaps them.
		if (frame.trapStartButton.isEnabled()){ 
			
			//Dynamically disable the stop button
			frame.trapStopButton.setEnabled(false);
			frame.trapStartButton.setEnabled(true);
			
			//Try to start listening
			if (frame.alarmPanel.startButton_pressed() == 0){

				//Revert the button states
				frame.trapStopButton.setEnabled(true);
				frame.trapStartButton.setEnabled(false);
			}


		}
	}//************************************************************************
}
