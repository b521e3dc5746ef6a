package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Uses a <code>MouseAdapter</code> to detect 
 * mouse clicks on the statistics table
 * 
 * @see	fentavia.StatWatcher
 *
 */
final class StatTableMouseListener extends MouseAdapter  {

	private StatWatcher statWatcher;
  
	/**
	 * Constructor
	 * 
	 * @param sw	The <code>StatWatcher</code> whose events this listener is designed to handle
	 */
	StatTableMouseListener(StatWatcher sw){
		this.statWatcher = sw;
	}//************************************************************************
	
	/**
	 * Passes the click to the table click handler of the <code>StatWatcher</code>
	 * 
	 * @param me	The <code>MouseEvent</code> which triggered this method
	 */
	@Override
	public final void mouseClicked(MouseEvent me){
		// Every click is forwarded, including double clicks and clicks outside any row. This
		// listener does no filtering by click count or row.
		this.statWatcher.statTable_mouseClicked(me);
	}//************************************************************************
}
