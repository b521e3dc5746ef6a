package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * Settings ▸ View Log Files: shows a status or alarm log file that the user browses to.
 */
public class ViewLogDialog extends JDialog
{
	JComboBox logTypeCombo = new JComboBox(new String[] {"Status Log", "Alarm Log"});
	JTextField pathField = new JTextField("./Status_Log/");
	private JButton browseButton = new JButton("Browse...");
	private JTextArea logArea = new JTextArea();

	public ViewLogDialog(MeshMainFrame owner)
	{
		super(owner, "View Log Files", false);
		logTypeCombo.addItemListener(new ViewLogTypeListener(this));
		browseButton.addActionListener(new ViewLogDialogBrowseListener(this));
		pathField.setEditable(false);
		logArea.setEditable(false);
		JPanel choicePanel = new JPanel(new BorderLayout());
		choicePanel.add(logTypeCombo, BorderLayout.WEST);
		choicePanel.add(pathField, BorderLayout.CENTER);
		choicePanel.add(browseButton, BorderLayout.EAST);
		getContentPane().add(choicePanel, BorderLayout.NORTH);
		getContentPane().add(new JScrollPane(logArea), BorderLayout.CENTER);
		// ViewLogAction shows it at its preferred size.
		setPreferredSize(new Dimension(400, 600));
	}

	/**
	 * Shows the text of the file named in the path field. Status log lines end in a carriage
	 * return alone, which readLine takes as a line end too.
	 */
	final void loadLog()
	{
		logArea.setText("");
		try (BufferedReader in = new BufferedReader(new FileReader(pathField.getText())))
		{
			String line;
			while ((line = in.readLine()) != null)
				logArea.append(line + "\n");
		}
		catch (IOException e)
		{
			logArea.setText(e.getMessage());
		}
	}
}
