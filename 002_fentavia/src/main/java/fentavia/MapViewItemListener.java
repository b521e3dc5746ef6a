package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Selects the first tab of the parent <code>MeshMainFrame</code>
 * when an action is performed
 * 
 * @see	fentavia.MeshMainFrame
 *
 */
final class MapViewItemListener implements ActionListener{
	
	private MeshMainFrame frame;	//Reference to the main GUI
	
	/**
	 * Constructor
	 * 
	 * @param refFrame	Reference to the main GUI
	 */
	MapViewItemListener(MeshMainFrame refFrame){
		this.frame = refFrame;
	}//************************************************************************
	
	/**
	 * Responds to actions by activating the first tab
	 */
	public final void actionPerformed(ActionEvent ae){
		// Index 0 is the first tab. FetchTableActionListener selects index 1, so the order of
		// mainTabs must suit both.
		this.frame.mainTabs.setSelectedIndex(0);
	}//************************************************************************
}
