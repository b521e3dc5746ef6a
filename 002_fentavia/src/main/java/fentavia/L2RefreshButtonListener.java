package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * An <code>ActionListener</code> which handles clicks
 * to the "Refresh" button by refreshing the map of
 * the <code>L2MapContainer</code>
 *
 * @see	fentavia.L2MapContainer
 *
 */
final class L2RefreshButtonListener implements ActionListener{

	private L2MapContainer container;	//Reference to container whose events this object handles
	
	/**
	 * Constructor
	 * 
	 * @param container	Reference to <code>L2MapContainer</code> whose events this object should handle
	 */
	L2RefreshButtonListener(L2MapContainer container){
		this.container = container;
	}//************************************************************************
	
	/**
	 * Trigger a refresh of the map
	 * 
	 * @param ae	Action event representing click of the refresh button
	 */
	public final void actionPerformed(ActionEvent ae){
		// This runs on the thread that delivers the action event, normally the Swing event thread.
		// The listener adds no threading of its own and ignores the event details.
		this.container.refreshMap();
	}//************************************************************************
}
