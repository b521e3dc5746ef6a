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

public class RebootingBar extends Window {
	private String deviceName = "Unknown";
	private int width = 291;	
	private int height = 88;
	private BorderLayout mainLayout;
	private JPanel contentPanel;
	private BorderLayout borderPanelLayout;
	private JLabel messageLabel;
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
		// A Window needs an owner frame, so a new, never shown Frame serves as one.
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
		// The countdown thread is built here but started only after the bar is shown and linked to
		// it.
		this.updater = new RebootingCountdownThread(rebootTime);
		
		setSize(width, height);
		try {
			RebootingBar rebootingBar = this;
			rebootingBar.contentPanel.setLayout(rebootingBar.contentLayout);
			rebootingBar.setLayout(rebootingBar.mainLayout);
			rebootingBar.messageLabel.setFont(new Font("Dialog", 1, 15));
			rebootingBar.messageLabel.setHorizontalAlignment(0);
			rebootingBar.messageLabel.setText("Device (" + rebootingBar.deviceName + ") rebooting...");
			rebootingBar.progressBar.setValue(0);
			// The range is the reboot time plus 60, e.g. 120 for a reboot time of 60.
			rebootingBar.progressBar.setMaximum(60 + rebootingBar.rebootTime);
			rebootingBar.headerPanel.setLayout(rebootingBar.headerLayout);
			rebootingBar.progressPanel.setLayout(rebootingBar.progressLayout);
			rebootingBar.borderPanel.setBorder(BorderFactory.createEtchedBorder());
			rebootingBar.borderPanel.setLayout(rebootingBar.borderPanelLayout);
			rebootingBar.contentPanel.add(rebootingBar.borderPanel, "Center");
			rebootingBar.borderPanel.add(rebootingBar.progressPanel, "Center");
			rebootingBar.borderPanel.add(rebootingBar.headerPanel, "North");
			rebootingBar.add(rebootingBar.contentPanel, "Center");
			// Anchor 17 is WEST and fill 2 is HORIZONTAL; the 15-pixel side insets keep the bar
			// off the border.
			rebootingBar.progressPanel.add(rebootingBar.progressBar, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, 17, 2, new Insets(0, 15, 0, 15), 0, 2));
			rebootingBar.headerPanel.add(rebootingBar.messageLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, 10, 0, new Insets(2, 0, 0, 0), 0, 0));
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension size = rebootingBar.getSize();
			// The size is clamped to the screen before centering, e.g. 291x88 on a 1920x1080
			// screen is placed at (814, 496).
			if (size.width > screenSize.width) {
				size.width = screenSize.width;
			}
			if (size.height > screenSize.height) {
				size.height = screenSize.height;
			}
			rebootingBar.setLocation((screenSize.width - size.width) / 2, (screenSize.height - size.height) / 2);
			rebootingBar.setVisible(true);
			rebootingBar.setAlwaysOnTop(true);
			// The thread must hold its bar reference before it starts.
			updater.bar = rebootingBar;
			rebootingBar.updater.start();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
	
	final void dismiss() {
		// Flags the countdown thread as cancelled, then hides and releases the window.
		this.updater.cancelled = true;
		setVisible(false);
		dispose();
	}
}
