package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapNameLabelListener implements ActionListener {
	private MapContainer container;

	MapNameLabelListener(MapContainer container){
		this.container = container;
	}

	public final void actionPerformed(ActionEvent ae){
		MapContainer mc = container;
		mc.labelStat = true;
		ApUnit apunit;
		int count = mc.mapPane.getComponentCount();
		// Starts at index 1, so the first child of mapPane is skipped. Every later child must be
		// an ApUnit, or the cast fails.
		for(int i=1; i<count; i++){
			apunit = ((ApUnit)mc.mapPane.getComponent(i));
			apunit.changeLabelStat(mc.labelStat);
		}
	}
}
