package fentavia;

import javax.swing.JPanel;

/**
 * The tiled view of the open maps: a panel holding the map frames in the grid that the main
 * window's arrangeDesktop lays out.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class MapDesktopPane extends JPanel {

	/**
	 * Constructor
	 * 
	 * @param frame	The main window whose maps the pane holds
	 */
	MapDesktopPane(MeshMainFrame frame) {
	}
}
