package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A <code>MouseAdapter</code> which activates the "remove
 * selected" button when the user selects a <code>JList</code>
 * item. 
 *
 * @see	 fentavia.BlockList
 *
 */
final class BlockedListMouseListener extends MouseAdapter{

	private BlockList blockList;
	
	/**
	 * Constructor
	 * 
	 * @param reference	The Block List whose events this 
	 *			listener is designed to handle
	 */
	BlockedListMouseListener(BlockList reference){
		this.blockList = reference; 
	}//************************************************************************

	/**
	 * Selecting in the blocked list enables only "remove" and clears the selection in the
	 * available list. This keeps both lists from holding a selection at the same time.
	 */
	@Override
	public final void mouseClicked(MouseEvent me){
		if (!blockList.blockedList.isSelectionEmpty()){
			blockList.removeButton.setEnabled(true);
			blockList.addButton.setEnabled(false);
			blockList.availableList.clearSelection();
		} 

	}//************************************************************************

}
