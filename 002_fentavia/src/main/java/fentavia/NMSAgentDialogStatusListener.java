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
		NMSAgentDialog source = dialog;
		Vector items = source.targetList;

		// Resets the status view. The list is rebuilt from targetList with every item marked
		// pending, and progress restarts at 0%.
		source.listPanel.removeAll();
		source.progressBar.setValue(0);
		source.progressLabel.setText("0%");
		JLabel[] labels = new JLabel[ items.size() ];

		for(int i = 0; i < items.size(); i++){
			labels[i] = new JLabel( items.get(i).toString() );
			source.listPanel.add(labels[i], null);
			labels[i].setIcon( source.pendingIcon );
		}

		source.listScrollPane.updateUI();
		// Painting at once, rather than waiting for a queued repaint, makes the reset list visible
		// before the status card is shown.
		source.listScrollPane.paintImmediately( source.listScrollPane.getVisibleRect() );
		source.listPanel.paintImmediately( source.listPanel.getVisibleRect() );
		source.setButton.setVisible(false);
		( (CardLayout) source.cardPanel.getLayout()).show(source.cardPanel, "jStatusPanel");
	}
}
