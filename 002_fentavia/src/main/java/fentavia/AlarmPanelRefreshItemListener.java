/*
 * Sends each action of the table's popup Refresh item to AlarmPanel.refresh, which refills the
 * table under the severity filter.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AlarmPanelRefreshItemListener implements ActionListener
{
    private AlarmPanel panel;
    
    AlarmPanelRefreshItemListener(AlarmPanel panel)
    {
        this.panel = panel;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        panel.refresh();
    }
}
