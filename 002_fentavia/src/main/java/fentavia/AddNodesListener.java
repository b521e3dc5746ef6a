package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves the selected node from the "Available Nodes" list to the end of the "Nodes to Block" list.
 *
 * @see fentavia.BlockList
 */
final class AddNodesListener implements ActionListener {
	private BlockList blockList;

	AddNodesListener(BlockList blockList) {
		this.blockList = blockList;
	}

	public final void actionPerformed(ActionEvent ae) {
		// Nothing happens unless an available item is selected.
		if (!blockList.availableList.isSelectionEmpty()) {
			Object selection = blockList.availableList.getSelectedValue();
			blockList.availableModel.removeElement(selection);
			blockList.blockedModel.addElement(selection);
			// Reassigning the models also clears the selection in both lists.
			blockList.availableList.setModel(blockList.availableModel);
			blockList.blockedList.setModel(blockList.blockedModel);
		}
	}
}
