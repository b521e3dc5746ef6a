package fentavia;

import java.awt.event.ContainerAdapter;
import java.awt.event.ContainerEvent;

/**
 * Redraws the cascaded maps when a map is closed.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class CascadeContainerListener extends ContainerAdapter {
	private MeshMainFrame frame;

	CascadeContainerListener(MeshMainFrame frame) {
		this.frame = frame;
	}

	public final void componentRemoved(ContainerEvent ce) {
		frame.cascadePane.revalidate();
		frame.cascadePane.repaint();
	}
}
