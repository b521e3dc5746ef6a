package fentavia;

/**
 * This class repaints the map pane of the {@link MapContainer}.
 * 
 * @see MapContainer
 */
final class RepaintTask implements Runnable {

	private MapContainer container;

	/**
	 * Constructs the {@link RepaintTask} with the {@link MapContainer}.
	 * 
	 * @param container MapContainer
	 */
	RepaintTask(MapContainer container) {
		this.container = container;
	}

	/**
	 * Invoking the 'repaint' method of the map pane of the
	 * {@link MapContainer}.
	 */
	public final void run() {
		// repaint() only schedules painting, so this task may be run from any thread.
		this.container.mapPane.repaint();
	}
}
