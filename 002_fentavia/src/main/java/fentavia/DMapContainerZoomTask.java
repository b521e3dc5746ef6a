/*
 * Resets the map's scroll bars after a zoom so that the view centre, shifted by the offsets, stays
 * centred.
 */
package fentavia;

import java.awt.Dimension;

final class DMapContainerZoomTask implements Runnable
{
    private DMapContainer container;
    private int offsetX;
    private double zoomFactor;
    private int offsetY;
    
    DMapContainerZoomTask(DMapContainer container, int offsetX, double zoomFactor, int offsetY)
    {
        this.container = container;
        this.offsetX = offsetX;
        this.zoomFactor = zoomFactor;
        this.offsetY = offsetY;
    }
    
    public final void run()
    {
        Dimension d = container.mapScroll.getSize();
        
        // Centre plus offset, scaled by the factor, minus half the viewport gives the new edge: a
        // 400-wide view, offset 0 and factor 2 give (200+0)*2-200 = 200.
        container.mapScroll.getHorizontalScrollBar().setValue((int) ((d.getWidth() / 2.0 + offsetX) * zoomFactor - d.getWidth() / 2.0)); 
        container.mapScroll.getVerticalScrollBar().setValue((int) ((d.getHeight() / 2.0 + offsetY) * zoomFactor - d.getHeight() / 2.0));
    }
}
