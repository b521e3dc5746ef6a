package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dispose of the MapCustomizationTool when the
 * user presses the "Close" button
 * 
 * @see	fentavia.MapCustomizationTool
 */
final class MapCustomizationCloseListener implements ActionListener{
	
	private MapCustomizationTool tool;
	
	MapCustomizationCloseListener(MapCustomizationTool reference){
		this.tool = reference;
	}//************************************************************************
	
	/**
	 * Handles the close button by simply disposing of the window  
	 */
	public final void actionPerformed(ActionEvent ae){
		// Disposes with no prompt or save step. Anything the tool must keep has to be stored by
		// the tool itself.
		this.tool.dispose();
	}//************************************************************************

}
