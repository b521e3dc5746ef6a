/*
 * Switches the sync config dialog to its status card, with progress at 0% and one faded-icon label
 * for each node in the dialog's nodes vector. The node panel is cleared first, so repeated clicks
 * never duplicate labels. The panels repaint immediately and the set-password panel is hidden
 * before the card switch.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;

final class SyncConfigDialogStatusListener implements ActionListener {
	private SyncConfigDialog dialog;

	SyncConfigDialogStatusListener(SyncConfigDialog dialog){
		this.dialog = dialog;
	}

	public final void actionPerformed(ActionEvent ae){
		// The nodes are read at event time, so the list matches the dialog's current nodes.
		Vector nodes = dialog.nodes;

		dialog.nodeListPanel.removeAll();
		dialog.progressBar.setValue(0);
		dialog.progressLabel.setText("0%");

		int i;
		JLabel[] labels = new JLabel[ nodes.size() ];

		for(i=0; i<nodes.size(); i++){
			// Each label shows the node's toString value with the faded icon until progress
			// updates it.
			labels[i] = new JLabel( nodes.get(i).toString() );
			dialog.nodeListPanel.add(labels[i], null);
			labels[i].setIcon(dialog.fadedIcon);
		}

		// The panels repaint at once so the new labels appear within this handler.
		dialog.progressPanel.updateUI();
		dialog.progressPanel.paintImmediately( dialog.progressPanel.getVisibleRect() );
		dialog.nodeListPanel.paintImmediately( dialog.nodeListPanel.getVisibleRect() );

		dialog.setPasswordPanel.setVisible(false);
		( (CardLayout) dialog.cardPanel.getLayout()).show(dialog.cardPanel, "jStatusPanel");
	}
}
