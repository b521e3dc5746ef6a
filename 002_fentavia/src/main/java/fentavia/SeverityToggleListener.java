package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Expands or collapses the View (Severity) panel when its arrow is clicked, and changes the arrow
 * to match.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class SeverityToggleListener extends MouseAdapter {

	private MeshMainFrame frame;

	SeverityToggleListener(MeshMainFrame reference) {
		this.frame = reference;
	}

	@Override
	public final void mouseClicked(MouseEvent me) {
		frame.severityPanel.setVisible(!frame.severityPanel.isVisible());
		frame.severityToggle.setIcon(frame.severityPanel.isVisible() ? frame.expandIcon : frame.collapseIcon);
	}
}
