package fentavia;

import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Draws the client trees of the client list with the icons barContainer gives it.
 * 
 * @see	fentavia.barContainer
 */
final class TreeIconRenderer extends DefaultTreeCellRenderer {
}
