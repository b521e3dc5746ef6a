package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/**
 * Opens the Discovery Tool when Advanced &gt; Discovery Tool is chosen. The tool is another part
 * that builds on this one, so it is created by its class name, the name the reporter looks it up
 * by; it must be on the class path.
 * 
 * @see	fentavia.Reporter
 */
final class DiscoveryToolListener implements ActionListener {
	private MeshMainFrame frame;

	DiscoveryToolListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void actionPerformed(ActionEvent ae) {
		try {
			Class.forName("ixledor.DiscoveryApp").getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			JOptionPane.showMessageDialog(frame, "The Discovery Tool is not installed!", "Error", JOptionPane.ERROR_MESSAGE);
		}
	}
}
