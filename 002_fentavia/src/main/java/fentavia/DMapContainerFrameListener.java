package fentavia;

import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

final class DMapContainerFrameListener extends InternalFrameAdapter {

	private DMapContainer adaptee;
	
	DMapContainerFrameListener(DMapContainer adaptee) {
		this.adaptee = adaptee;
	}
	
	/**
     * This function close map on mapcontainer
     */
	public final void internalFrameClosing(InternalFrameEvent e) {
		// Closing the internal frame always closes the map.
		adaptee.closeMap();
	}
    
    /**
     * This function Activates the map in mapcontainer
     */
    public final void internalFrameActivated(InternalFrameEvent e) {
    	// Reports this container's name to the main frame each time the internal frame is
    	// activated.
    	adaptee.mainFrame.activated(adaptee.getName());
    }
	
	
}
