package fentavia;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * A <code>KeyListener</code> which triggers the map view when the
 * user presses the <code>Enter</code> key 
 *
 * @see	fentavia.MapContainer
 */
final class MapContainerKeyListener extends KeyAdapter{

	private MapContainer container;	//Container whose events this listener handles
	
	
	/**
	 * Constructor
	 * 
	 * @param mc	The parent <code>MapContainer</code> whose events this listener is designed to handle
	 */
	MapContainerKeyListener(MapContainer mc){
		this.container = mc;
	}//************************************************************************

	/**
	 * Triggers the map display when the user presses the enter key
	 * 
	 * @param ke	<code>KeyEvent</code> triggered by pressing the enter key
	 */
	@Override
	public final void keyPressed(KeyEvent ke){
		if (ke.getKeyCode() == KeyEvent.VK_ENTER){
			// Only Enter opens a map. The address is the text of the combo's selected item, so
			// items must be address strings or objects whose toString gives one.
			container.openMap(container.addressCombo.getSelectedItem().toString());
		}
	}//************************************************************************
}
