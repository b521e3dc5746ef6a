package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerUpdateListener2 implements ActionListener
{
    private DMapContainer container;
    
    DMapContainerUpdateListener2(DMapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.toggleLock();
    }
    
}
