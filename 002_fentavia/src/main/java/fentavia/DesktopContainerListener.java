package fentavia;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

final class DesktopContainerListener extends ContainerAdapter {
	private MeshMainFrame frame;

	DesktopContainerListener(MeshMainFrame mmf) {
		frame = mmf;
	}

	/**
	 * Removing a component rearranges the desktop; adding one only revalidates and repaints it.
	 */
	public final void componentRemoved(ContainerEvent ce) {
		MeshMainFrame mmf = frame;
		mmf.arrangeDesktop();
		mmf.desktopPane.revalidate();
	}

	public final void componentAdded(ContainerEvent ce) {
		MeshMainFrame mmf = frame;
		mmf.desktopPane.revalidate();
		mmf.desktopPane.repaint();
	}
}
