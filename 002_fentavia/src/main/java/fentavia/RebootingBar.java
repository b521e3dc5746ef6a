/*
 * Shows a small undecorated window that announces a device reboot and carries a progress bar,
 * driven by a countdown thread. The constructor builds the panels, centres the window on screen,
 * keeps it on top and starts the thread. The progress bar's limit is the reboot time plus 60.
 * dismiss stops the thread through its cancelled flag and closes the window.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingConstants;

/**
 * The window is owned by a new, never-shown Frame, because a Window needs an owner.
 */
public class RebootingBar extends Window {
	private String deviceName = "Unknown";
	private int width = 291;	
	private int height = 88;
	private BorderLayout mainLayout;
	private JPanel contentPanel;
	private BorderLayout borderPanelLayout;
	private JLabel messageLabel;
	/**
	 * Left package-visible so that code outside this class, such as the countdown thread, can move
	 * the bar.
	 */
	JProgressBar progressBar;
	private GridBagLayout headerLayout;
	private GridBagLayout progressLayout;
	private JPanel headerPanel;
	private JPanel progressPanel;
	private JPanel borderPanel;
	private BorderLayout contentLayout;
	private RebootingCountdownThread updater;
	private int rebootTime;

	RebootingBar(String deviceName, int rebootTime) {
		super(new Frame());
		Toolkit.getDefaultToolkit();
		this.mainLayout = new BorderLayout();
		this.contentPanel = new JPanel();
		this.borderPanelLayout = new BorderLayout();
		this.messageLabel = new JLabel();
		this.progressBar = new JProgressBar();
		this.headerLayout = new GridBagLayout();
		this.progressLayout = new GridBagLayout();
		this.headerPanel = new JPanel();
		this.progressPanel = new JPanel();
		this.borderPanel = new JPanel();
		this.contentLayout = new BorderLayout();
		this.deviceName = deviceName;
		this.rebootTime = rebootTime;
		// The thread gets the same reboot time, so its count and the bar's limit come from one
		// value.
		this.updater = new RebootingCountdownThread(rebootTime);
		
		setSize(width, height);
		try {
			this.contentPanel.setLayout(this.contentLayout);
			setLayout(this.mainLayout);
			this.messageLabel.setFont(new Font("Dialog", Font.BOLD, 15));
			this.messageLabel.setHorizontalAlignment(SwingConstants.CENTER);
			this.messageLabel.setText("Device (" + this.deviceName + ") rebooting...");
			this.progressBar.setValue(0);
			// The limit allows 60 units beyond the reboot time; for example, a rebootTime of 30
			// gives a maximum of 90.
			this.progressBar.setMaximum(60 + this.rebootTime);
			this.headerPanel.setLayout(this.headerLayout);
			this.progressPanel.setLayout(this.progressLayout);
			this.borderPanel.setBorder(BorderFactory.createEtchedBorder());
			this.borderPanel.setLayout(this.borderPanelLayout);
			this.contentPanel.add(this.borderPanel, "Center");
			this.borderPanel.add(this.progressPanel, "Center");
			this.borderPanel.add(this.headerPanel, "North");
			add(this.contentPanel, "Center");
			// The 15-pixel side insets keep the bar off the border.
			this.progressPanel.add(this.progressBar, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 15), 0, 2));
			this.headerPanel.add(this.messageLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 0, 0));
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = getSize();
			// The size is clamped to the screen so that the centring offsets never go negative.
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
			// For example, 291x88 on a 1920x1080 screen lands at (814, 496).
			setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
			setVisible(true);
			setAlwaysOnTop(true);
			// The back-reference is set before start() so that the thread never runs without a bar
			// to update.
			updater.bar = this;
			this.updater.start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	/**
	 * The cancelled flag is raised before the window is disposed, so the thread is told to stop
	 * before the bar it updates goes away.
	 */
	final void dismiss() {
		this.updater.cancelled = true;
		setVisible(false);
		dispose();
	}
}
