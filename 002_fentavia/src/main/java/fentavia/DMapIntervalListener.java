package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listens for clicks to interval settings items
 * and applies the relevant interval setting to the displays
 * map when the user performs an action
 * 
 * @see	fentavia.DMapContainer
 *
 */
final class DMapIntervalListener implements ActionListener{

	private DMapContainer container;			//Reference to displays map container whose events this listener handles
	
	/**
	 * Constructor
	 * 
	 * @param dmc	Reference to the container	
	 */
	DMapIntervalListener(DMapContainer dmc){
		this.container = dmc;
	}//************************************************************************
	
	/**
	 * Make the selected interval setting active
	 * 
	 * @param ae	The <code>ActionEvent</code> triggered by selecting the interval setting
	 */
	public final void actionPerformed(ActionEvent ae){
		// One listener handles every interval item. The event is forwarded unchanged, so
		// applyIntervalAction must work out the chosen interval from it.
		container.applyIntervalAction(ae);		
	}//************************************************************************
}
