/*
 * Closes the legend window when its button fires, hiding it first and then disposing it to release
 * its window resources.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MapLegendCloseListener implements ActionListener
{
    private MapLegend legend;
    
    MapLegendCloseListener(MapLegend legend)
    {
        this.legend = legend;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        legend.setVisible(false);
        legend.dispose();
    }
}
