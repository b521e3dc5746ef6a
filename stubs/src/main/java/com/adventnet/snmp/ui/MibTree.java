// Stand-in for the commercial com.adventnet.snmp API (class MibTree), written on org.snmp4j.
package com.adventnet.snmp.ui;

import com.adventnet.snmp.mibs.MibModule;
import com.adventnet.snmp.mibs.MibNode;
import com.adventnet.snmp.mibs.MibRegistry;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/** A tree of the loaded MIB modules, each with its nodes, and what is selected in it. */
public class MibTree extends JPanel {
	private final DefaultMutableTreeNode root = new DefaultMutableTreeNode("MIBs");
	private final DefaultTreeModel model = new DefaultTreeModel(root);
	private final JTree tree = new JTree(model);

	public MibTree() {
		super(new BorderLayout());
		tree.setRootVisible(false);
		tree.setShowsRootHandles(true);
		add(new JScrollPane(tree), BorderLayout.CENTER);
	}

	public JTree getTree() {
		return tree;
	}

	/** Loads the MIB file into the tree; a file that is missing or fails to parse is reported and skipped. */
	public void addMib(String path) {
		MibModule module;
		try {
			module = MibRegistry.load(path);
		} catch (Exception e) {
			System.err.println("MIB not loaded: " + e.getMessage());
			return;
		}
		for (int i = 0; i < root.getChildCount(); i++) {
			if (((DefaultMutableTreeNode) root.getChildAt(i)).getUserObject() == module) {
				return;
			}
		}
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(module);
		for (MibNode node : MibRegistry.roots(module)) {
			top.add(branch(node));
		}
		model.insertNodeInto(top, root, root.getChildCount());
		tree.expandPath(new TreePath(root.getPath()));
	}

	/** Removes the module loaded from the file of this name (MibModule.getName()). */
	public void deleteMib(String name) {
		for (int i = root.getChildCount() - 1; i >= 0; i--) {
			DefaultMutableTreeNode top = (DefaultMutableTreeNode) root.getChildAt(i);
			if (((MibModule) top.getUserObject()).getName().equals(name)) {
				model.removeNodeFromParent(top);
			}
		}
	}

	/** The selected MIB node, or null. */
	public MibNode getSelectedMibNode() {
		TreePath path = tree.getSelectionPath();
		Object o = path == null ? null : ((DefaultMutableTreeNode) path.getLastPathComponent()).getUserObject();
		return o instanceof MibNode ? (MibNode) o : null;
	}

	/** The module of the selection, or null. */
	public MibModule getSelectedMibModule() {
		return module(tree.getSelectionPath());
	}

	/** The modules of all selected paths, each once; none gives an empty array. */
	public MibModule[] getSelectedMibModules() {
		List<MibModule> modules = new ArrayList<MibModule>();
		TreePath[] paths = tree.getSelectionPaths();
		for (int i = 0; paths != null && i < paths.length; i++) {
			MibModule m = module(paths[i]);
			if (m != null && !modules.contains(m)) {
				modules.add(m);
			}
		}
		return modules.toArray(new MibModule[0]);
	}

	private static MibModule module(TreePath path) {
		return path == null || path.getPathCount() < 2 ? null
				: (MibModule) ((DefaultMutableTreeNode) path.getPathComponent(1)).getUserObject();
	}

	private static DefaultMutableTreeNode branch(MibNode node) {
		DefaultMutableTreeNode branch = new DefaultMutableTreeNode(node);
		for (MibNode child : MibRegistry.children(node)) {
			branch.add(branch(child));
		}
		return branch;
	}
}
