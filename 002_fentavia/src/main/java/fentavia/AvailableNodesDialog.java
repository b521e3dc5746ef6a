package fentavia;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/**
 * Lists the nodes of a D-map; the chosen one gets a live-stat window.
 */
public class AvailableNodesDialog extends JDialog
{
	private InterfaceDMapContainer container;
	JList nodeList;
	JButton openButton = new JButton("Open Live Stat");

	public AvailableNodesDialog(Frame frame, Vector nodeNames, InterfaceDMapContainer container)
	{
		super(frame, "Live Stat", true);
		this.container = container;
		nodeList = new JList(nodeNames);
		nodeList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		openButton.addActionListener(new AvailableNodesButtonListener(this));
		getContentPane().add(new JLabel("Please select a node:"), BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(nodeList), BorderLayout.CENTER);
		getContentPane().add(openButton, BorderLayout.SOUTH);
		setSize(250, 300);
	}

	/**
	 * Opens the live-stat window of the selected node (none if nothing is selected) and closes.
	 */
	final void openButton_actionPerformed(ActionEvent e)
	{
		container.openStatWatcher(nodeList.getSelectedValue());
		dispose();
	}
}
