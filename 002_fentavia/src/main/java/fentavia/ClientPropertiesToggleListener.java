package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClientPropertiesToggleListener extends MouseAdapter
{
    private MeshMainFrame frame;
    
    ClientPropertiesToggleListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void mouseClicked(MouseEvent e)
    {
        /*
         * The panel is expanded
         */
        if (frame.propertiesCards.isVisible())
        {
            // Change Icon to collapse icon
            frame.clientPropertiesLabel.setIcon(frame.collapseIcon);
            
            // Close the properties panel
            frame.propertiesCards.setVisible(false);
        }
        
        /*
         * The panel is collapsed
         */
        else
        {
            // Change icon to expand icon
            frame.clientPropertiesLabel.setIcon(frame.expandIcon);
            
            // Show the properties panel
            frame.propertiesCards.setVisible(true);
        }
    }
}
