/*
 * Passes the about action event unchanged to the main frame's jMenuHelpAbout_actionPerformed
 * handler.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameHelpAboutListener implements ActionListener
{
    private MeshMainFrame frame;
    
    MeshMainFrameHelpAboutListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        frame.jMenuHelpAbout_actionPerformed(e);
    }
}
