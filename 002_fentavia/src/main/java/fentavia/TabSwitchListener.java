package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that switches to the MIB browser tab.
 */
final class TabSwitchListener implements ActionListener {

    private MeshMainFrame frame;

    //Constructor
    TabSwitchListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Switches to the MIB browser tab and updates its target.
     */
    public final void actionPerformed(ActionEvent e) {
            frame.mainTabs.setSelectedIndex(1);
		frame.mibPanel.setValue();	
    }
}
