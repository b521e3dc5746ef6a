package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves every node of the "Nodes to Block" list back to the end of the "Available Nodes" list.
 *
 * @see fentavia.BlockList
 */
final class RemoveAllNodesListener implements ActionListener {
	private BlockList blockList;

	RemoveAllNodesListener(BlockList blockList) {
		this.blockList = blockList;
	}

	public final void actionPerformed(ActionEvent ae) {
		for (int i = 0; i < blockList.blockedModel.size(); i++) {
			blockList.availableModel.addElement(blockList.blockedModel.get(i));
		}
		blockList.blockedModel.removeAllElements();
		blockList.availableList.setModel(blockList.availableModel);
		blockList.blockedList.setModel(blockList.blockedModel);
	}
}
