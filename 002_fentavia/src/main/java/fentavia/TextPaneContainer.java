/*
 * A panel that shows a read-only StatusLogPane inside a scroll pane, with a title label, Copy All
 * and Clear All buttons and a Log to File check box. Each button and the check box hands this
 * panel to its own listener class. The check box starts selected but hidden; setTitle renames the
 * label, passes the same title to the log pane as its log name and reveals the check box. getTitle
 * reads back the label text.
 */
package fentavia;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class TextPaneContainer extends JPanel
{
	private GridBagLayout layout = new GridBagLayout();
	
	private JScrollPane scrollPane = new JScrollPane();
	
	StatusLogPane logPane = new StatusLogPane();
	
	private JLabel titleLabel = new JLabel();
	
	private JPanel buttonPanel = new JPanel();
	
	private FlowLayout buttonLayout = new FlowLayout();
	
	private JButton clearButton = new JButton();
	
	private JButton copyButton = new JButton();
	
	JCheckBox logToFileBox = new JCheckBox();

	public TextPaneContainer()
	{
		try
		{
			this.titleLabel.setFont(new Font("Dialog", Font.BOLD, 11));
			this.titleLabel.setText("Event Log");
			
			this.logPane.setBackground(Color.black);
			this.logPane.setFont(new java.awt.Font("Monospaced", Font.PLAIN, 11));
			this.logPane.setForeground(Color.green);
			this.logPane.setBorder(BorderFactory.createLoweredBevelBorder());
			this.logPane.setCaretColor(Color.green);
			this.logPane.setEditable(false);
			this.logPane.setSelectedTextColor(Color.blue);
			// Both the pane and the scroll pane have autoscrolls enabled, so dragging a selection
			// past the edge scrolls the view.
			this.logPane.setAutoscrolls(true);
			this.scrollPane.setAutoscrolls(true);
			
			this.buttonPanel.setLayout(buttonLayout);
			this.buttonLayout.setAlignment(FlowLayout.LEFT);
			this.buttonLayout.setHgap(0);
			this.buttonLayout.setVgap(0);
			
			this.clearButton.setFont(new Font("Dialog", Font.PLAIN, 10));
			this.clearButton.setMargin(new Insets(0, 7, 0, 7));
			this.clearButton.setText("Clear All");
			this.clearButton.addActionListener(new TextPaneClearListener(this));
			
			this.copyButton.setFont(new Font("Dialog", Font.PLAIN, 10));
			this.copyButton.setMargin(new Insets(0, 7, 0, 7));
			this.copyButton.setText("Copy All");
			this.copyButton.addActionListener(new CopyTextListener(this));
			
			this.logToFileBox.setText("Log to File");
			
			// The log pane becomes the viewport's view, which is what lets it scroll.
			this.scrollPane.getViewport().add(this.logPane, null);
			this.setLayout(layout);
			// The log spans both columns in row 2, and ipadx 816 widens its minimum. The title
			// spans rows 0 and 1, anchored NORTHWEST. The check box anchors EAST, and
			// ipady -2 trims its height by 2 pixels.
			this.add(this.scrollPane, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 5, 3, 5), 816, 0));
			this.add(this.titleLabel, new GridBagConstraints(0, 0, 1, 2, 1.0, 0.0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, new Insets(0, 5, 0, 5), 0, 0));
			this.add(this.buttonPanel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(2, 5, 2, 5), 0, 0));
			this.add(this.logToFileBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0, GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, -2));
			// Copy All is added before Clear All, so it appears on the left in the left-aligned,
			// zero-gap row.
			this.buttonPanel.add(this.copyButton, null);
			this.buttonPanel.add(this.clearButton, null);
			// The box is selected before its listener is attached, so TextPaneCheckListener
			// receives no event for this initial state.
			this.logToFileBox.setSelected(true);
			this.logToFileBox.setVisible(false);
			this.logToFileBox.addItemListener(new TextPaneCheckListener(this));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	public void setTitle(String title)
	{
		this.titleLabel.setText(title);
		this.logPane.setLogName(title);
		this.logToFileBox.setVisible(true);
	}
	
	public String getTitle()
	{
		// Before any setTitle call this returns "Event Log".
		return this.titleLabel.getText();
	}
}
