/*
 * A Runnable that repaints the container's map pane when run, so the repaint can be scheduled as a
 * task.
 */
package fentavia;

final class DMapContainerRepaintTask implements Runnable
{
    private DMapContainer container;
    
    DMapContainerRepaintTask(DMapContainer container)
    {
        this.container = container;
    }
    
    public final void run()
    {
        container.mapPane.repaint();
    }
}
