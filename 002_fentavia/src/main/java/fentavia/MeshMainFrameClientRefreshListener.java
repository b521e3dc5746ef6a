/*
 * Refreshes client info on demand by running the frame's shared clientInfoDownloader once on a new
 * thread.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MeshMainFrameClientRefreshListener implements ActionListener
{
    private MeshMainFrame frame;
    
    MeshMainFrameClientRefreshListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // This is set before start, so the new thread's run already sees it.
        frame.clientInfoDownloader.runOnce(true);
        new Thread(frame.clientInfoDownloader).start();
    }
}
