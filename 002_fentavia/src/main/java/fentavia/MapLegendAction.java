/*
 * Builds a new MapLegend for the main frame on every action, makes it visible, then passes it to
 * centerAndShow.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapLegendAction implements ActionListener {

	private MeshMainFrame adaptee;
	
	MapLegendAction(MeshMainFrame adaptee) {
		this.adaptee = adaptee;
	}

    public final void actionPerformed(ActionEvent e) {
        MapLegend legend = new MapLegend(adaptee);
		legend.setVisible(true);
		MeshMainFrame.centerAndShow(legend);
    }
}
