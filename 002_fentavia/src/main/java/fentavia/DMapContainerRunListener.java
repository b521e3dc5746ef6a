package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DMapContainerRunListener implements ActionListener
{
    private DMapContainer container;
    
    DMapContainerRunListener(DMapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.importBackground();
    }
}
