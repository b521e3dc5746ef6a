package fentavia;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/**
 * The start-up window: a small undecorated window in the middle of the screen showing the
 * product logo, its name and its version while the main window is built.
 * 
 * @see	fentavia.MeshApplication
 */
final class Splashx extends JWindow {

	Splashx() {
	}

	/**
	 * Builds the window and centres it on the screen; it shows on setVisible(true).
	 */
	public final void run() {
		JPanel contentPanel = new JPanel(new BorderLayout(0, 10));
		contentPanel.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createRaisedBevelBorder(),
				BorderFactory.createEmptyBorder(15, 30, 15, 30)));
		JLabel nameLabel = new JLabel(VersionClass.NMS_NAME, new ImageIcon(VersionClass.IMAGE_PATH2), SwingConstants.CENTER);
		nameLabel.setFont(new Font("Dialog", Font.BOLD, 18));
		JLabel versionLabel = new JLabel("Version " + VersionClass.VERSION + "   Loading...", SwingConstants.CENTER);
		versionLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
		contentPanel.add(nameLabel, BorderLayout.CENTER);
		contentPanel.add(versionLabel, BorderLayout.SOUTH);
		getContentPane().add(contentPanel);
		pack();
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		setLocation((screenSize.width - getWidth()) / 2, (screenSize.height - getHeight()) / 2);
	}

	/**
	 * Hides the window once the main window shows.
	 * 
	 * @param reason	unused; the start passes 1
	 */
	final void hide(int reason) {
		setVisible(false);
	}
}
