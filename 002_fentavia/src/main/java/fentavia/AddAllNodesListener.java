package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Moves every node of the "Available Nodes" list to the end of the "Nodes to Block" list.
 *
 * @see fentavia.BlockList
 */
final class AddAllNodesListener implements ActionListener {
	private BlockList blockList;

	AddAllNodesListener(BlockList blockList) {
		this.blockList = blockList;
	}

	public final void actionPerformed(ActionEvent ae) {
		for (int i = 0; i < blockList.availableModel.size(); i++) {
			blockList.blockedModel.addElement(blockList.availableModel.get(i));
		}
		blockList.availableModel.removeAllElements();
		blockList.availableList.setModel(blockList.availableModel);
		blockList.blockedList.setModel(blockList.blockedModel);
	}
}
