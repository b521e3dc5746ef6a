package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelRefreshListener2 implements ActionListener
{
    private AlarmPanel panel;
    
    AlarmPanelRefreshListener2(AlarmPanel panel)
    {
        this.panel = panel;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        panel.refresh();
    }
}
