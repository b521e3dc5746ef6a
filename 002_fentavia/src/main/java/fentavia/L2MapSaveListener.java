/*
 * Saves the L2 map on each action and reports it in the status bar. A rename during saving also
 * renames the main frame's cascades; otherwise the saved message shows only when saveMap returns
 * true.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingConstants;

final class L2MapSaveListener implements ActionListener {
	private L2MapContainer l2Map;

	L2MapSaveListener(final L2MapContainer l2Map) {
		this.l2Map = l2Map;
	}

	public final void actionPerformed(final ActionEvent actionEvent) {
		String oldName = l2Map.getName();
		boolean mapOnLocalDisk = l2Map.saveMap();
		if (!oldName.equals(l2Map.getName())) {
			l2Map.mainFrame.updateCascadesName(oldName,l2Map.getName());
			l2Map.setStatusMsg("L2-Map's name is changed from \"" + oldName + "\" to \"" + l2Map.getName() + "\" and saved.",
					SwingConstants.LEFT);
		} 
		else if(mapOnLocalDisk)
		{
			l2Map.setStatusMsg("L2-Map is saved.",SwingConstants.LEFT);
		}
	}
}
