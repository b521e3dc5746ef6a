package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.io.FileInputStream;
import java.io.ObjectInputStream;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * Settings > Legend: the icon of each node type and the solid and weak link styles, as the maps
 * draw them from ./Data/nodeDetails.DAT and ./Data/linkDetails.DAT. It is not modal, so it can
 * stay open beside the maps.
 */
public class MapLegend extends JDialog {
	/** Types per column of the node panel. */
	private static final int ROWS = 10;

	private JPanel nodePanel = new JPanel(new GridBagLayout());
	private JPanel linkPanel = new JPanel(new GridBagLayout());
	private JPanel buttonPanel = new JPanel();
	private JButton closeButton = new JButton("Close");
	private int nodeCount = 0;

	public MapLegend(MeshMainFrame frame) {
		super(frame, "Map Legend", false);
		ApUnitClass nodes = (ApUnitClass) readSettings("./Data/nodeDetails.DAT");
		if (nodes == null) {
			// The built-in icons, as ApUnit shows them without the file.
			nodes = new ApUnitClass();
		}
		LinkClass links = (LinkClass) readSettings("./Data/linkDetails.DAT");
		if (links == null) {
			// MapPane's style without the file.
			links = new LinkClass(new float[]{20, 0, 0, 0}, 1.6f, Color.blue, new float[]{20, 5, 10, 5}, 1.6f, Color.red);
		}

		// The names of MapCustomizationTool's node types, in its order. Where two icons show, the
		// second is the node's icon while it cannot be reached.
		addNode("Gateway", nodes.gatewayOkIcon, nodes.gatewayNokIcon);
		addNode("Relay", nodes.relayOkIcon, nodes.relayNokIcon);
		addNode("Client Relay", nodes.clientRelayOkIcon, nodes.clientRelayNokIcon);
		addNode("Dual Radio Gateway", nodes.dualRadioGatewayOkIcon, nodes.dualRadioGatewayNokIcon);
		addNode("Dual Radio Relay", nodes.dualRadioRelayOkIcon, nodes.dualRadioRelayNokIcon);
		addNode("Dual Radio Client Relay", nodes.dualRadioClientRelayOkIcon, nodes.dualRadioClientRelayNokIcon);
		addNode("Layer2 Gateway", nodes.layer2GatewayIcon, null);
		addNode("Layer2 Relay", nodes.layer2RelayIcon, null);
		addNode("AP Bridge", nodes.apBridgeIcon, null);
		addNode("AP Router", nodes.apRouterIcon, null);
		addNode("MLRD", nodes.mlrdIcon, null);
		addNode("Slave Bridge", nodes.slaveBridgeIcon, null);
		addNode("Master Bridge", nodes.masterBridgeIcon, null);
		addNode("WDS Bridge", nodes.wdsBridgeIcon, null);
		addNode("Repeater", nodes.repeaterIcon, null);
		addNode("Client Bridge", nodes.clientBridgeIcon, null);
		addNode("Client Router", nodes.clientRouterIcon, null);
		addNode("WDS Router", nodes.wdsRouterIcon, null);
		addNode("Unknown", nodes.unknownIcon, null);
		addNode("Inactive", nodes.inactiveIcon, null);

		addLink(0, "Solid Link", links.getThickness1(), links.getSolidPattern(), links.getLinkColor1());
		addLink(1, "Weak Link", links.getThickness2(), links.getDashedPattern(), links.getLinkColor2());

		nodePanel.setBorder(new TitledBorder(new EtchedBorder(), "Nodes (accessible, inaccessible)", TitledBorder.LEFT,
				TitledBorder.TOP, new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)));
		linkPanel.setBorder(new TitledBorder(new EtchedBorder(), "Links", TitledBorder.LEFT, TitledBorder.TOP,
				new java.awt.Font("Dialog", java.awt.Font.BOLD, 12)));
		closeButton.addActionListener(new MapLegendCloseListener(this));
		buttonPanel.add(closeButton);
		JPanel mainPanel = new JPanel(new BorderLayout(0, 5));
		mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
		mainPanel.add(nodePanel, BorderLayout.NORTH);
		mainPanel.add(linkPanel, BorderLayout.CENTER);
		mainPanel.add(buttonPanel, BorderLayout.SOUTH);
		getContentPane().add(mainPanel);
		setResizable(false);
		pack();
	}

	/**
	 * The one object a settings file holds, or null when it cannot be read.
	 */
	private static Object readSettings(String file) {
		try {
			ObjectInputStream input = new ObjectInputStream(new FileInputStream(file));
			Object settings = input.readObject();
			input.close();
			return settings;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * One type per row: its icon, its inaccessible icon if it has one, and its name. The types
	 * fill columns of ROWS rows from left to right.
	 */
	private void addNode(String name, ImageIcon okIcon, ImageIcon nokIcon) {
		int row = nodeCount % ROWS;
		int column = (nodeCount / ROWS) * 3;
		nodeCount++;
		nodePanel.add(new JLabel(okIcon), new GridBagConstraints(column, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 10, 1, 2), 0, 0));
		if (nokIcon != null) {
			nodePanel.add(new JLabel(nokIcon), new GridBagConstraints(column + 1, row, 1, 1, 0.0, 0.0,
					GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(1, 2, 1, 2), 0, 0));
		}
		nodePanel.add(new JLabel(name), new GridBagConstraints(column + 2, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(1, 5, 1, 10), 0, 0));
	}

	/**
	 * A line drawn with the stroke the maps give this kind of link, and its name.
	 */
	private void addLink(int row, String name, float width, float[] pattern, Color color) {
		LineStyle line = new LineStyle();
		line.setLineStyle(width, pattern, color);
		line.setPreferredSize(new Dimension(120, 20));
		linkPanel.add(line, new GridBagConstraints(0, row, 1, 1, 0.0, 0.0,
				GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 10, 2, 5), 0, 0));
		linkPanel.add(new JLabel(name), new GridBagConstraints(1, row, 1, 1, 1.0, 0.0,
				GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(2, 5, 2, 10), 0, 0));
	}
}
