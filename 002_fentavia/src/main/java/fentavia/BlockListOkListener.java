/*
 * Applies the block list dialog's choices. Both list models are copied into new Vectors and the
 * dialog is disposed. The lists then go to the first non-null container, checked as map, then L2
 * map, then DMap.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

final class BlockListOkListener implements ActionListener
{
	private BlockList blockList;
	BlockListOkListener(final BlockList blockList)
	{
		this.blockList = blockList;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		Vector blockedApsVector,availableApsVector;
		Object[] blockedApsAarray=blockList.blockedModel.toArray();
		blockedApsVector=new Vector();
		for(int i=0;i<blockedApsAarray.length;i++)
		{
			blockedApsVector.add(blockedApsAarray[i]);
		}
		Object[] availableApsArray=blockList.availableModel.toArray();
		availableApsVector=new Vector();
		for(int i=0;i<availableApsArray.length;i++)
		{
			availableApsVector.add(availableApsArray[i]);
		}
		blockList.dispose();
		// Only the plain map container also receives the available list; the other two get just
		// the blocked one.
		if(blockList.mapContainer!=null)
		{
			blockList.mapContainer.setList(availableApsVector,blockedApsVector);
		}
		else if(blockList.l2MapContainer!=null)
		{
			blockList.l2MapContainer.setList(blockedApsVector);
		}
		else if(blockList.dMapContainer!=null)
		{
			blockList.dMapContainer.setList(blockedApsVector);
		}
	}
}
