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
		SyncConfigDialog source = dialog;
		Vector nodes = source.nodes;

		// Rebuilds the node list from nodes with the faded icon and resets progress to 0% before
		// the status card is shown.
		source.nodeListPanel.removeAll();
		source.progressBar.setValue(0);
		source.progressLabel.setText("0%");

		int i;
		JLabel[] labels = new JLabel[ nodes.size() ];

		for(i=0; i<nodes.size(); i++){
			labels[i] = new JLabel( nodes.get(i).toString() );
			source.nodeListPanel.add(labels[i], null);
			labels[i].setIcon(source.fadedIcon);
		}

		source.progressPanel.updateUI();
		// Painted synchronously so the refreshed list is visible at once, not on the next repaint.
		source.progressPanel.paintImmediately( source.progressPanel.getVisibleRect() );
		source.nodeListPanel.paintImmediately( source.nodeListPanel.getVisibleRect() );

		source.setPasswordPanel.setVisible(false);
		( (CardLayout) source.cardPanel.getLayout()).show(source.cardPanel, "jStatusPanel");
	}
}
