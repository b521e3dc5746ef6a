package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Shows the expiry date in the About box when its name line is clicked.
 * 
 * @see	fentavia.MeshMainFrame_AboutBox
 */
final class AboutBoxExpiryListener extends MouseAdapter {
	private MeshMainFrame_AboutBox box;

	AboutBoxExpiryListener(MeshMainFrame_AboutBox box) {
		this.box = box;
	}

	public final void mouseClicked(MouseEvent me) {
		box.showExpiry();
	}
}
