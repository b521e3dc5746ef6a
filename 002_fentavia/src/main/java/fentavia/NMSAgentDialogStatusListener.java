/*
 * Switches the NMS agent dialog to its status card and rebuilds the target list there. Each target
 * from the dialog's targetList becomes a label with the pending icon, the progress bar and label
 * reset to zero, and the set button is hidden. The dialog's shared fields must already exist
 * before an event arrives.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;

final class NMSAgentDialogStatusListener implements ActionListener {
	private NMSAgentDialog dialog;

	NMSAgentDialogStatusListener(NMSAgentDialog dialog){
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae){
		// The list is read from the dialog when the event fires, so changes made before the click
		// appear.
		Vector items = dialog.targetList;

		// Resets the status view. The list is rebuilt from targetList with every item marked
		// pending, and progress restarts at 0%.
		dialog.listPanel.removeAll();
		dialog.progressBar.setValue(0);
		dialog.progressLabel.setText("0%");
		JLabel[] labels = new JLabel[ items.size() ];

		for(int i = 0; i < items.size(); i++){
			// Each label's text is the target's toString value.
			labels[i] = new JLabel( items.get(i).toString() );
			dialog.listPanel.add(labels[i], null);
			labels[i].setIcon( dialog.pendingIcon );
		}

		// The scroll pane and list panel repaint at once, so the new labels appear before the
		// event handler returns.
		dialog.listScrollPane.updateUI();
		dialog.listScrollPane.paintImmediately( dialog.listScrollPane.getVisibleRect() );
		dialog.listPanel.paintImmediately( dialog.listPanel.getVisibleRect() );
		// The set button is hidden while the status card is showing.
		dialog.setButton.setVisible(false);
		( (CardLayout) dialog.cardPanel.getLayout()).show(dialog.cardPanel, "jStatusPanel");
	}
}
