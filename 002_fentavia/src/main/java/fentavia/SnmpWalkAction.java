/*
 * Shows a wait message in the MIB panel output, sets the wait cursor, queues an SnmpWalkTask and
 * switches to tab 1.
 */
package fentavia;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

final class SnmpWalkAction implements ActionListener {

	private MeshMainFrame adaptee;
	
	SnmpWalkAction(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
	
    public final void actionPerformed(ActionEvent e) 
    {
        adaptee.mibPanel.outputArea.appendStyled(" Please wait while SNMP-Walk is in progress.... ", 4, true);
        adaptee.setCursor(new Cursor(Cursor.WAIT_CURSOR));
        // invokeLater runs the task only after this handler returns, so the message, cursor and
        // tab change are in place before it starts.
        SwingUtilities.invokeLater(new SnmpWalkTask(adaptee));                                
        adaptee.mainTabs.setSelectedIndex(1);
    }
    
}
