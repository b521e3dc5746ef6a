package fentavia;

import java.awt.BorderLayout;
import java.awt.Dialog;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The profiles of Performance Analysis: one .stat file each, listed in profileList; entries is
 * its model, so both keep the same positions.
 */
public class PerformanceAnalysisSettings extends JDialog
{
	DefaultListModel entries = new DefaultListModel();
	JList profileList = new JList(entries);
	private JButton addButton = new JButton("Add...");
	private JButton removeButton = new JButton("Remove");
	private JButton closeButton = new JButton("Close");

	public PerformanceAnalysisSettings(Dialog owner)
	{
		super(owner, "Performance Analysis Profiles", false);
		addButton.addActionListener(new PerformanceAnalysisSettingsAddListener(this));
		removeButton.addActionListener(new PerformanceAnalysisSettingsRemoveListener(this));
		closeButton.addActionListener(new PerformanceAnalysisSettingsCloseListener(this));
		JPanel buttonPanel = new JPanel();
		buttonPanel.add(addButton);
		buttonPanel.add(removeButton);
		buttonPanel.add(closeButton);
		getContentPane().add(new JScrollPane(profileList), BorderLayout.CENTER);
		getContentPane().add(buttonPanel, BorderLayout.SOUTH);
	}

	/**
	 * Adds the statistic file the user picks in Statistic/ as a profile.
	 */
	final void addProfile()
	{
		JFileChooser chooser = new JFileChooser("./Statistic/");
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.addChoosableFileFilter(new FileExtFilter(5));
		if (chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			entries.addElement(chooser.getSelectedFile().getPath());
	}
}
