package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Toggles the expansion or collapse of the trap 
 * SNMP Settings panel when the user presses the arrow 
 * button in its header and changes the icon on the arrow button
 * 
 * @see	fentavia.MeshMainFrame
 */
final class SnmpSettingsToggleListener extends MouseAdapter{

	private MeshMainFrame frame;
	
	/**
	 * Constructor
	 * 
	 * @param reference	Reference to parent frame whose events this listener responds to
	 */
	SnmpSettingsToggleListener(MeshMainFrame reference){
		this.frame = reference;
	}//************************************************************************
	
	/**
	 * Expands or collapses the SNMP Settings panel and changes the icon on the
	 * arrow button to reflect panel status after click
	 * 
	 * @param me	The <code>MouseEvent</code> which triggered this method
	 */
	@Override
	public final void mouseClicked(MouseEvent me){
		frame.snmpSettingsPanel.setVisible(!frame.snmpSettingsPanel.isVisible());
		// The icon is picked from the visibility just set: expandIcon when the panel is now
		// visible, collapseIcon when it is hidden. Reading visibility before the toggle would
		// invert it.
		frame.snmpSettingsToggle.setIcon(frame.snmpSettingsPanel.isVisible() ? frame.expandIcon : frame.collapseIcon);
	}//************************************************************************
}
