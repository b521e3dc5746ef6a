package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Disposes of the PerformanceAnalysisSettings window when the
 * user clicks the Close button
 * 
 * @see	fentavia.PerformanceAnalysisSettings
 *
 */
final class PerformanceAnalysisSettingsCloseListener implements ActionListener{

	private PerformanceAnalysisSettings settings;

	/**
	 * Constructor
	 * 
	 * @param reference	Reference to parent dialog to be disposed
	 */
	PerformanceAnalysisSettingsCloseListener(PerformanceAnalysisSettings reference){
		this.settings = reference;
	}//************************************************************************
	
	/**
	 * Closes the performance analysis settings window
	 * 
	 * @param ae	The <code>ActionEvent</code> which triggered this method
	 */
	public final void actionPerformed(ActionEvent ae){
		
		// dispose releases the window's native resources. The window can still be shown again
		// later with its component state kept.
		settings.dispose();
		
		
	}//************************************************************************

}
