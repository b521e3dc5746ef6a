/*
 * Keeps the bar container's width fixed at 30 and changes its height by 33 pixels when its tree
 * expands or collapses. For example, a height of 100 becomes 133 on expand and 67 on collapse.
 * Both handlers then clear the tree selection with row -1 and revalidate the container so the new
 * size is laid out.
 */
package fentavia;

import java.awt.Dimension;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;

final class BarContainerTreeListener implements TreeExpansionListener {

	private barContainer adaptee;

	BarContainerTreeListener(barContainer adaptee) {
		this.adaptee = adaptee;
	}

	public final void treeCollapsed(TreeExpansionEvent e) {
	    adaptee.setSize(new Dimension(30,adaptee.getSize().height - 33));
	    ((JTree) e.getSource()).setSelectionRow(-1);
	    adaptee.revalidate();
	}

	public final void treeExpanded(TreeExpansionEvent e) {
	    adaptee.setSize(new Dimension(30,adaptee.getSize().height + 33));
	    ((JTree) e.getSource()).setSelectionRow(-1);
	    adaptee.revalidate();
	}
}
