package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * This class is the listener that labels the AP nodes of a
 * <code>MapContainer</code> with their IP addresses.
 * 
 * @see MapContainer
 */
final class MapIpLabelListener implements ActionListener {

	private MapContainer container;

	/**
	 * Constructs the MapIpLabelListener with specified MapContainer.
	 * 
	 * @param container
	 *            MapContainer
	 */
	MapIpLabelListener(MapContainer container) {
		this.container = container;
	}

	/**
	 * When invoked, the label status flag is cleared and applied to all AP
	 * nodes of the map.
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		// The flag is stored on the container first, so every unit in the loop receives the same
		// value.
		container.labelStat = false;

		int count = container.mapPane.getComponentCount();
		// the first component is skipped, the rest are AP nodes
		for (int i = 1; i < count; i++) {
			ApUnit apUnit = (ApUnit) container.mapPane.getComponent(i);
			// reset the label
			apUnit.changeLabelStat(container.labelStat);
		}
	}

}
