package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ZoomFitListener2 implements ActionListener
{
    private MapContainer container;
    
    ZoomFitListener2(MapContainer container)
    {
        this.container = container;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        container.zoomFitAction();
    }
}
