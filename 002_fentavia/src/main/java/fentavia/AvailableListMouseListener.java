package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A <code>MouseAdapter</code> which activates the "move
 * to blocked" button when the user selects a <code>JList</code>
 * item. 
 * 
 * @see	fentavia.BlockList
 */
final class AvailableListMouseListener extends MouseAdapter{

	private BlockList blockList;

	/**
	 * Constructor
	 * 
	 * @param reference	The object whose events this listener is designed to handle
	 */
	AvailableListMouseListener(BlockList reference){
		this.blockList = reference; 
	}//************************************************************************

	/**
	 * Enables interaction with the block buttons by disabling the selection of the 
	 * opposite list box
	 * 
	 * @param me	The <code>MouseEvent</code> triggered by selection of items in one of the two lists
	 */
	@Override
	public final void mouseClicked(MouseEvent me){
		// This mirrors BlockedListMouseListener. Selecting in the available list enables only "add"
		// and clears the blocked selection. A click that leaves no selection changes nothing.
		if (!blockList.availableList.isSelectionEmpty()){
			blockList.addButton.setEnabled(true);
			blockList.removeButton.setEnabled(false);
			blockList.blockedList.clearSelection();
		} 
	}//************************************************************************

}
