/*
 * A runnable whose only job is to repaint the L2 container's map pane each time it runs.
 */
package fentavia;

final class MapRepaintRunnable implements Runnable {
	private L2MapContainer mapContainer;

	MapRepaintRunnable(L2MapContainer container) {
		mapContainer = container;
	}

	public final void run() {
		mapContainer.mapPane.repaint();
	}
}
