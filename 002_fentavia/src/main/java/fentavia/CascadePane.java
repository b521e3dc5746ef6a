package fentavia;

import javax.swing.JTabbedPane;

/**
 * The cascaded view of the open maps: one tab per map frame, titled with the map's name.
 * 
 * @see	fentavia.MeshMainFrame
 */
final class CascadePane extends JTabbedPane {

	/**
	 * Constructor
	 * 
	 * @param frame	The main window whose maps the pane holds
	 */
	CascadePane(MeshMainFrame frame) {
	}
}
