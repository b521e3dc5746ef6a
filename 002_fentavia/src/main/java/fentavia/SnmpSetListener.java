package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener that switches to the MIB browser tab and sends an SNMP Set.
 */
final class SnmpSetListener implements ActionListener {

    private MeshMainFrame frame;

    //Constructor
    SnmpSetListener(MeshMainFrame frame) {
        this.frame = frame;
    }

    /**
     * Switches to the MIB browser tab and sets the selected object's value on its target.
     */
    public final void actionPerformed(ActionEvent e) {
            frame.mainTabs.setSelectedIndex(1);
		frame.mibPanel.setValue();	
    }
}
