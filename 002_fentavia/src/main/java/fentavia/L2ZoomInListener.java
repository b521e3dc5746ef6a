/*
 * Each action calls zoomTo on the container with the fixed value 125 and false; the event itself
 * is not read.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class L2ZoomInListener implements ActionListener
{
    private L2MapContainer container;
    
    L2ZoomInListener(L2MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.zoomTo(125, false);
    }    
}
