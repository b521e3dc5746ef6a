package fentavia;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComponent;

/**
 * This class is the listener that opens the map customization tool and
 * refreshes the maps.
 * 
 * @see MapCustomizationTool
 * @see MapContainer#refreshMapAndLink()
 */
final class CustomizeMapItemListener implements ActionListener {
	private MeshMainFrame frame;

	/**
	 * Constructs the CustomizeMapItemListener with the specified MeshMainFrame.
	 * 
	 * @param frame
	 *            MeshMainFrame
	 */
	CustomizeMapItemListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	/**
	 * When invoked, the <code>MapCustomizationTool</code> will be created and
	 * shown. <br/>
	 * Then, all of the mapContainers will refresh their nodes and links. <br/>
	 * 
	 * @param e
	 *            ActionEvent
	 */
	public final void actionPerformed(ActionEvent e) {
		MapCustomizationTool customizationTool = new MapCustomizationTool(frame, "Map Customization Tool", true);

		customizationTool.setSize(new Dimension(450, 290));
		// The maps are refreshed only after centerAndShow returns.
		MeshMainFrame.centerAndShow(customizationTool);

		// Component 0 of mapHolder must hold one map container per child.
		JComponent containers = (JComponent) frame.mapHolder.getComponent(0);
		int containerSize = containers.getComponentCount();
		if (containerSize != 0) {
			Component mapContainer = null;
			// Each child is tried as MapContainer, then L2MapContainer, then DMapContainer. A
			// child of any other type throws ClassCastException out of this method.
			for (int i = 0; i < containerSize; i++) {
				// normal mapcontainer
				try {
					mapContainer = containers.getComponent(i);
					((MapContainer) mapContainer).refreshMapAndLink();
				} catch (ClassCastException ce1) {

					// level 2 map container
					try {
						mapContainer = containers.getComponent(i);
						((L2MapContainer) mapContainer).refreshMapAndLink();
					} catch (ClassCastException ce2) {

						mapContainer = containers.getComponent(i);
						((DMapContainer) mapContainer).refreshMapAndLink();
					}
				}
			}
		}
	}
}
