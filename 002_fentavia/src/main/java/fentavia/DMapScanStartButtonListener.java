package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An <code>ActionListener</code> which starts a scan
 * when the start button is clicked
 * 
 * @see	fentavia.DMapContainer
 *
 */
final class DMapScanStartButtonListener implements ActionListener{
	
	private DMapContainer container;
	
	/**
	 * Constructor
	 * 
	 * @param container	Reference to the <code>DMapContainer</code> whose events this listener handles
	 */
	DMapScanStartButtonListener(DMapContainer container){
		this.container = container;
	}//************************************************************************
	
	/**
	 * Starts a scan immediately when the start button is clicked
	 * 
	 * @param ae	Action event representing click of the button
	 */
	public final void actionPerformed(ActionEvent ae){
		// This keeps no state. Whether a scan that is already running is restarted or ignored is
		// decided in startScan.
		this.container.startScan();
	}//************************************************************************
}
