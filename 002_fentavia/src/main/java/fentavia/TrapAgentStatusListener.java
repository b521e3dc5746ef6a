/*
 * Moves the trap agent dialog from its password page to its status page and readies that page for
 * TrapAgentLoader. It empties nodeListPanel, sets the progress bar and its label to zero, and adds
 * one label per ipList entry, in ipList order, each with the pending icon. TrapAgentLoader fetches
 * these labels by position, so the order must match ipList.
 */
package fentavia;

import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JLabel;

final class TrapAgentStatusListener implements ActionListener
{
	private TrapAgentDialog dialog = null;
	
	TrapAgentStatusListener(TrapAgentDialog dialog)
	{
		this.dialog = dialog;
	}
	
	public final void actionPerformed(ActionEvent e)
	{
		Vector items = dialog.ipList;
	    dialog.nodeListPanel.removeAll();
	    dialog.progressBar.setValue(0);
	    dialog.progressLabel.setText("0%");
	    
	    JLabel[] nodeLabels = new JLabel[items.size()];
	    for (int i = 0; i < items.size(); i++)
	    {
	    	nodeLabels[i] = new JLabel(items.get(i).toString());
	        dialog.nodeListPanel.add(nodeLabels[i], null); 
	        nodeLabels[i].setIcon(dialog.pendingIcon);
	    }
	    
	    // Repaints the labels at once instead of waiting for the event queue.
	    dialog.scrollPane.updateUI();
	    dialog.scrollPane.paintImmediately(dialog.scrollPane.getVisibleRect());
        dialog.nodeListPanel.paintImmediately(dialog.nodeListPanel.getVisibleRect());
        
	    dialog.passwordPanel.setVisible(false);
	    ((CardLayout) dialog.cardPanel.getLayout()).show(dialog.cardPanel, "jStatusPanel");
	    
	}
}
