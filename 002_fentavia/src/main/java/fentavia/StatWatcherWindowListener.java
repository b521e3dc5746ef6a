/*
 * Passes the stat watcher's window-closing event unchanged to its this_windowClosing handler.
 */
package fentavia;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class StatWatcherWindowListener extends WindowAdapter
{
    private StatWatcher watcher;
    
    StatWatcherWindowListener(StatWatcher watcher)
    {
        this.watcher = watcher;
    }
    
    public final void windowClosing(WindowEvent e)
    {
        watcher.this_windowClosing(e);
    }
}
