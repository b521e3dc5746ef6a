package fentavia;

import java.awt.CardLayout;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Show alarm panel listener; listens for componentShown event to ensure
 * the alarm component is the main shown panel whenever the user switches
 * to the alarm list tab.
 */
final class AlarmPanelShownListener extends ComponentAdapter {

    private MeshMainFrame frame;

    //Constructor
    AlarmPanelShownListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Shows the alarm panel card.
     */
    public final void componentShown(ComponentEvent e) {
        CardLayout cl = (CardLayout)frame.alarmHolder.getLayout();
        cl.show(frame.alarmHolder, "jAlarmPanel");
        frame.alarmViewItem.setSelected(true);
    }
}
