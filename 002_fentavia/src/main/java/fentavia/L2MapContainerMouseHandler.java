/*
 * Mouse handler for layer-2 map units: clicks go to the container, and entering a unit highlights
 * it and, when topology view is on, shows a floating panel listing its neighbours. The hovered
 * component's name is used as the highlight key and as the lookup key for the unit, so names must
 * match the keys the container uses. The panel is sized from the neighbour count, placed beside
 * the unit, shifted back inside the map, and a map repaint is queued.
 */
package fentavia;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.SwingUtilities;

final class L2MapContainerMouseHandler extends MouseAdapter {
	private L2MapContainer container;

	L2MapContainerMouseHandler(L2MapContainer container){
		this.container = container;
	}

	public final void mouseClicked(MouseEvent me){
		container.handleMouseClick(me);
	}

	public final void mouseExited(MouseEvent me){
	}

	public final void mouseEntered(MouseEvent me){
		L2MapContainer mc = container;
		// The component's name serves as the unit's key for both highlighting and getL2ApUnit.
		String highlightIP = me.getComponent().getName();
		mc.mapPane.setHighLightIP( highlightIP );
		mc.draw();

		// Stops after highlighting unless the topology checkbox is on and the unit reports
		// neighbours. The source component must be an L2ApUnit or the cast throws.
		if( !mc.topologyCheck.isSelected() || ((L2ApUnit)me.getComponent()).getNeighbourCount() == 0 )
			return;

		L2ApUnit apunit = mc.getL2ApUnit(highlightIP);
		Vector<Object> neighbours = apunit.getNeighbours();
		String neighbourName = "";
		String ip;
		int i;

		// An empty IP address is shown as Unknown.
		if( (ip = apunit.getIpAddress()).equals("") )
			ip = "Unknown";

		// Clears earlier text so the panel shows only the unit now under the mouse.
		mc.infoPane.setText("");
		mc.infoPane.appendYellow(highlightIP+"\n\r");
		mc.infoPane.appendYellow("IP: "+ip+"\n\r");
		mc.infoPane.appendRed(" (Last Update: "+apunit.getLastUpdate()+")\n\r");

		// The neighbour vector is checked apart from getNeighbourCount, so an empty vector still
		// shows a No Topology Read line.
		if( neighbours.size() != 0 ){
			for(i=0; i<neighbours.size(); i++){
				// An empty name ends the list. Every other name is cut at its first dot, if it
				// has one.
				if( (neighbourName = neighbours.get(i).toString() ).equals("") ){
					mc.infoPane.appendCyan("- no neighbour -\n\r");
					break;
				}
				mc.infoPane.appendCyan("-> "+(neighbourName.indexOf(".") == -1 ? neighbourName : neighbourName.substring(0,neighbourName.indexOf(".")))+"\n\r");
			}
		}
		else
			mc.infoPane.appendRed(" - No Topology Read -\n\r");

		// Panel height grows 12 pixels per neighbour above a base of 67; three neighbours give 67
		// + 36 = 103.
		i = (67 + ( 12 * neighbours.size() ) );

		int panelX, panelY, extDim;
		// The panel starts 58 pixels right of and 5 below the unit. If the map is 800 wide and
		// panelX is 700, then 700 + 150 - 800 = 50 and the panel moves left to 650; the same check
		// is applied to height.
		panelX = apunit.getX() + 58;
		panelY = apunit.getY() + 5;

		// Keep the info panel inside the map area
		if( ( extDim = ( panelX + 150 - (int)mc.mapPane.getPreferredSize().getWidth() ) ) >= 0 )
			panelX -= extDim;
		if( ( extDim = ( panelY + i - (int)mc.mapPane.getPreferredSize().getHeight() ) ) >= 0 )
			panelY -= extDim;

		mc.infoPane.setSize( new Dimension(150, i) );
		mc.infoPane.setLocation( panelX, panelY );
		// Blue at 0.6 alpha, so the map stays partly visible beneath the panel.
		mc.infoPane.setBackground( new Color( (float)0.0, (float)0.0, (float)1.0, (float)0.6 ) );
		mc.infoPane.setVisible(true);

		// The repaint is queued on the event thread so it runs after these size and position
		// changes.
		SwingUtilities.invokeLater( new MapRepaintRunnable(mc) );
	}
}
