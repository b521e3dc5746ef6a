package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class L2MapContainerHoverListener extends MouseAdapter {
	private L2MapContainer mapContainer;

	L2MapContainerHoverListener(L2MapContainer mc) {
		mapContainer = mc;
	}

	public final void mouseEntered(MouseEvent me) {
		L2MapContainer mc = mapContainer;
		mc.mapPanel.setHighLightIP("0.0.0.0");
		mc.draw();
		mc.nodeInfoPanel.setVisible(false);
	}
}
