package fentavia;

import java.awt.CardLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows the maps on the right whenever the user switches to the Map tab.
 */
final class MapTabShownListener extends ComponentAdapter {

    private MeshMainFrame frame;

    MapTabShownListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Shows the map card.
     */
    public final void componentShown(ComponentEvent e) {
        CardLayout cl = (CardLayout)frame.alarmHolder.getLayout();
        cl.show(frame.alarmHolder, "jViewPort");
        frame.mapViewItem.setSelected(true);
    }
}
