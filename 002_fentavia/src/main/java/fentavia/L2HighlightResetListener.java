package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class L2HighlightResetListener extends MouseAdapter {
	private L2MapContainer mapContainer;

	L2HighlightResetListener(L2MapContainer mc) {
		mapContainer = mc;
	}

	public final void mouseEntered(MouseEvent me) {
		L2MapContainer mc = mapContainer;
		mc.mapPane.setHighLightIP("0.0.0.0");
		mc.draw();
		mc.infoPane.setVisible(false);
	}
}
