package fentavia;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ViewLog Action
 */
final class ViewLogAction implements ActionListener {

	private MeshMainFrame adaptee;
	
	/**
	 * Creates a new instance of {@code ViewLogAction}
	 * @param adaptee The associated <code>MeshMainFrame</code>
	 */
	ViewLogAction(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}
    
	/**
	 * Perform the action
	 * @param e The triggering Event
	 */
    public final void actionPerformed(ActionEvent e) {
        // A new dialog is built on every action, so repeated clicks open separate log windows.
        ViewLogDialog dlg = new ViewLogDialog(adaptee);
		dlg.setVisible(true);
		// The 400 wide by 600 high size is applied after the dialog is already visible.
		dlg.setSize(new Dimension(400,600));
		MeshMainFrame.centerAndShow(dlg);
    }
    
}
