package fentavia;

import java.awt.CardLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Shows the MIB panel on the right whenever the user switches to the MIB tab.
 */
final class MibTabShownListener extends ComponentAdapter {

    private MeshMainFrame frame;

    MibTabShownListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Shows the MIB panel card.
     */
    public final void componentShown(ComponentEvent e) {
        CardLayout cl = (CardLayout)frame.alarmHolder.getLayout();
        cl.show(frame.alarmHolder, "jMibPanel");
        frame.mibViewItem.setSelected(true);
    }
}
