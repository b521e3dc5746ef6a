/*
 * Scrolls the map so that given components come into view, taking the horizontal position from one
 * component and the vertical position from another.
 */
package fentavia;

final class DMapContainerScrollTask implements Runnable
{
    private DMapContainer container;
    private int componentIndexX;
    private int componentIndexY;
    
    DMapContainerScrollTask(DMapContainer container, int componentIndexX, int componentIndexY)
    {
        this.container = container;
        this.componentIndexX = componentIndexX;
        this.componentIndexY = componentIndexY;
    }
    
    public final void run()
    {
        // Subtracting 30 and 20 leaves a small margin, so the component sits just inside the
        // top-left corner of the view.
        container.mapScroll.getHorizontalScrollBar().setValue(container.mapPane.getComponent(componentIndexX).getX() - 30);
        container.mapScroll.getVerticalScrollBar().setValue(container.mapPane.getComponent(componentIndexY).getY() - 20);
    }
}
