/*
 * Keeps the frame's desktop pane laid out as children come and go. A removal re-arranges the
 * desktop and then revalidates it, and an addition revalidates and repaints.
 */
package fentavia;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class DesktopContainerListener extends ContainerAdapter {
	private MeshMainFrame frame;

	DesktopContainerListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void componentRemoved(ContainerEvent ce) {
		frame.arrangeDesktop();
		frame.desktopPane.revalidate();
	}

	public final void componentAdded(ContainerEvent ce) {
		frame.desktopPane.revalidate();
		frame.desktopPane.repaint();
	}
}
