/*
 * Builds one of two panels, chosen by the constructor's style. Style 0 lays out a status label, a
 * signal meter and a value label in a single row, and any other style puts a title above a
 * vertical stack of client trees. createNode fills that stack from session rows and starts a new
 * JTree each time the first column changes, while createFailedFrame replaces the stack with a
 * single message. setItem, setBarValue, setValue and setValueForeground drive the row form.
 */
package fentavia;

import com.borland.jbcl.layout.VerticalFlowLayout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeSelectionModel;

//Panel showing either a labelled signal bar or a tree of connected clients
public class barContainer extends JPanel {
	private JLabel statusLabel = new JLabel();
	private JLabel valueLabel = new JLabel();
	private signalBar signalMeter = new signalBar();
	private JLabel titleLabel = new JLabel();
	private DefaultMutableTreeNode rootNode;
	private JPanel treePanel = new JPanel();
	private VerticalFlowLayout treeLayout = new VerticalFlowLayout();
	private TreeIconRenderer treeRenderer;
	private BorderLayout borderLayout = new BorderLayout();
	private JPanel centerPanel = new JPanel();
	private GridBagLayout centerLayout = new GridBagLayout();
	private JPanel rightPanel = new JPanel();
	private BorderLayout rightLayout = new BorderLayout();
	private GridBagLayout mainLayout = new GridBagLayout();

	/**
	 * Only the chosen style's parts are added. The tree panel and title exist only when style is
	 * not 0, and the row widgets only when it is 0. Any exception is printed, which leaves the
	 * panel partly built.
	 */
	public barContainer(int style) {
		try {
			if (style == 0) {
				this.setLayout(mainLayout);
				statusLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
				valueLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
				this.setMinimumSize(new Dimension(30, 10));
				this.setOpaque(false);
				this.setPreferredSize(new Dimension(0, 10));
				statusLabel.setSize(new Dimension(20, 10));
				centerPanel.setLayout(centerLayout);
				rightPanel.setLayout(rightLayout);
				valueLabel.setMaximumSize(new Dimension(30, 15));
				valueLabel.setMinimumSize(new Dimension(30, 15));
				statusLabel.setMaximumSize(new Dimension(87, 15));
				statusLabel.setMinimumSize(new Dimension(87, 15));
				rightPanel.setOpaque(false);
				centerPanel.setOpaque(false);
				// The status label keeps its own width (weightx 0) while the right panel takes all
				// the extra width. Inside it, the meter stretches in the centre and the value
				// label sits at the east edge.
				this.add(statusLabel,
						new GridBagConstraints(0, 0, 1, 1, 0.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 3, 0, 3), 0, 0));
				this.add(rightPanel,
						new GridBagConstraints(1, 0, 1, 1, 1.0, 1.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 3), 0, 0));
				rightPanel.add(centerPanel, BorderLayout.CENTER);
				centerPanel.add(signalMeter, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 3, 0, 3), 68, 0));
				rightPanel.add(valueLabel, BorderLayout.EAST);
			} else {
				this.setLayout(borderLayout);
				borderLayout.setHgap(10);
				treeRenderer = new TreeIconRenderer();
				treeRenderer.setLeafIcon(new ImageIcon("./img/leaf.gif"));
				treeRenderer.setOpenIcon(null);
				treeRenderer.setClosedIcon(null);
				this.setOpaque(false);
				titleLabel.setFont(new Font("Dialog", Font.BOLD, 11));
				this.add(titleLabel, BorderLayout.NORTH);
				this.add(treePanel, BorderLayout.CENTER);
				treePanel.setLayout(treeLayout);
				treePanel.setOpaque(false);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each row is a Vector read by position: 0 is the tree root value, 1 the client, 2 the
	 * channel, 3 the data rate and 5 the idle time, while index 4 is not read. Rows must be
	 * grouped by column 0, because a new tree starts whenever column 0 differs from the previous
	 * kept row. rootNode persists between calls.
	 */
	public void createNode(Vector session) {
		String nodeName = "";
		int counter = 0;
		JTree tree = null;
		for (int x = 0; x < session.size(); x++) {
			Object mac = ((Vector) session.get(x)).get(0);
			Object assma = ((Vector) session.get(x)).get(1);
			Object channel = ((Vector) session.get(x)).get(2);
			Object datarate = ((Vector) session.get(x)).get(3);
			Object idleTime = ((Vector) session.get(x)).get(5);
			// Rows whose column 1 equals this literal are skipped completely; they neither add a
			// client nor start a tree.
			if (!assma.equals("00:00:00:00:00:00")) {
				if (!(nodeName.equals(mac))) {
					if (rootNode != null) {
						if (rootNode.getChildCount() == 0) {
							DefaultMutableTreeNode newNode = new DefaultMutableTreeNode("No Client");
							rootNode.add(newNode);
						}
					}
					nodeName = mac.toString();
					rootNode = new DefaultMutableTreeNode("");
					tree = new JTree(rootNode);
					tree.setFont(new Font("Dialog", Font.PLAIN, 10));
					tree.setForeground(Color.blue);
					tree.setRowHeight(13);
					tree.addTreeExpansionListener(new BarContainerTreeListener(this));
					tree.setShowsRootHandles(true);
					tree.setOpaque(false);
					tree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
					tree.putClientProperty("JTree.lineStyle", "Angled");
					tree.setCellRenderer(treeRenderer);
					treePanel.add(tree, null);
					rootNode.setUserObject(mac);
					counter++;
				}
				// Each client becomes a child of the current root and gets three leaves: its
				// channel, its data rate in bps and its idle time in seconds.
				DefaultMutableTreeNode clientNode = new DefaultMutableTreeNode(assma);
				rootNode.add(clientNode);
				DefaultMutableTreeNode channelNode = new DefaultMutableTreeNode("Channel:   " + channel);
				clientNode.add(channelNode);
				DefaultMutableTreeNode dataNode = new DefaultMutableTreeNode("Datarate:   " + datarate + " bps");
				clientNode.add(dataNode);
				DefaultMutableTreeNode idleNode = new DefaultMutableTreeNode("Idle Time: " + idleTime + " s");
				clientNode.add(idleNode);
			}
		}
		// The minimum height allows 24 pixels per tree plus 14, so three trees give 24*3+14 = 86.
		// Only trees created in this call are counted, not their clients.
		int size = 24 * counter + 14;
		this.setMinimumSize(new Dimension(30, size));

	}

	/**
	 * Only the exact text "Failed" turns the status label red. Other values leave its colour as it
	 * was, so returning to normal needs setValueForeground.
	 */
	public void setValue(String value) {
		valueLabel.setText(value);
		if (value.equals("Failed")) {
			statusLabel.setForeground(Color.red);
		}
	}

	/**
	 * Clears the tree panel and shows one message in a FlowLayout: red "Failed to read" when
	 * failed is true, black "No Client Found" otherwise. The device name becomes the title.
	 */
	public void createFailedFrame(String device, boolean failed) {
		this.setTitle(device);
		JLabel message = new JLabel();
		if( failed ){
			message.setText("- Failed to read - ");
			message.setForeground(Color.RED);
		}
		else {
			message.setText(" - No Client Found -");
			message.setForeground(Color.BLACK);
		}
		
		treePanel.setLayout(new FlowLayout());
		treePanel.removeAll();
		treePanel.add(message);
	}

	public void setValueForeground(Color color) {
		valueLabel.setForeground(color);
		statusLabel.setForeground(color);
	}

	public void setItem(String item) {
		statusLabel.setText(item);
	}

	public void setBarValue(int value, int max) {
		signalMeter.setMaximum(max);
		signalMeter.setValue(value);
	}

	public void setTitle(String title) {
		titleLabel.setText(title);
	}
}
