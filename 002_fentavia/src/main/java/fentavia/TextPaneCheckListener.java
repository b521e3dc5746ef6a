/*
 * Copies the log-to-file checkbox state into the log pane's logToFile flag each time the checkbox
 * changes.
 */
package fentavia;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class TextPaneCheckListener implements ItemListener
{
    private TextPaneContainer container;
    
    TextPaneCheckListener(TextPaneContainer container)
    {
        this.container = container;
    }
    
    public final void itemStateChanged(ItemEvent e)
    {
        container.logPane.logToFile = container.logToFileBox.isSelected();
    }
}
