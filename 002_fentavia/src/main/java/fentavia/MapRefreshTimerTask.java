package fentavia;

import java.util.TimerTask;

/**
 * The class is responsible for invoking the <code>refreshMapAndLink</code>
 * method to keep the maps updated.
 *
 * @see MapContainer#refreshMapAndLink()
 */

final class MapRefreshTimerTask extends TimerTask {
    private MapContainer container;

    /**
     * Constructor to set the relationship of MapRefreshTimerTask and MapContainer
     *
     * @param container MapContainer
     */
    MapRefreshTimerTask(MapContainer container) {
        super();
        this.container = container;
    }

    /**
     * Refreshes the map of the container.
     */
    @Override
    public final void run() {
        // This runs on the java.util.Timer thread, not on the Swing event thread.
        this.container.refreshMapAndLink();
    }
}
