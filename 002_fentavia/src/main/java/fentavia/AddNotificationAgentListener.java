package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JOptionPane;

/**
 * Opens the Add Notification Agent dialog when Advanced &gt; Add Notification Agent is chosen,
 * for the node addresses the user enters.
 * 
 * @see	fentavia.NMSAgentDialog
 */
final class AddNotificationAgentListener implements ActionListener {
	private MeshMainFrame frame;

	AddNotificationAgentListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	/**
	 * Nothing opens when the question is cancelled or left empty.
	 */
	public final void actionPerformed(ActionEvent ae) {
		String ipList = JOptionPane.showInputDialog(frame, "Please enter the IP Address of the AP unit(s) (separated by comma)",
				"Add Notification Agent", JOptionPane.QUESTION_MESSAGE);
		if (ipList == null || ipList.trim().equals("")) {
			return;
		}
		MeshMainFrame.centerAndShow(new NMSAgentDialog(frame, new Vector(Arrays.asList(ipList.trim().split("\\s*,\\s*")))));
	}
}
