/*
 * Swing dialog that moves nodes between an "Available Nodes" list and a "Nodes to Block" list. The
 * constructor builds and lays out every widget and attaches listener objects, each of which is
 * handed this dialog. refreshLists then fills the two DefaultListModels from caller-supplied
 * vectors and installs them on the JLists. Until refreshLists runs, both lists show the JList's
 * default empty model. The lists, models, Add and Remove buttons and the three container fields
 * are package-visible rather than private.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

public class BlockList extends JDialog {
    /**
     * Left (available) and right (blocked) lists; both are limited to single selection in the
     * constructor.
     */
    final JList availableList;
    final JList blockedList;
    private JButton okButton;
    private JLabel blockLabel;
    private GridBagLayout panelLayout;
    private JScrollPane availableScroll;
    private JScrollPane blockedScroll;
    private JPanel buttonPanel;
    private JPanel contentPanel;
    private JLabel availableLabel;
    private GridBagLayout listsLayout;
    JButton addButton;
    private JPanel okCancelPanel;
    private JButton cancelButton;
    private FlowLayout flowLayout;
    private JLabel instructionLabel;
    private JButton addAllButton;
    JButton removeButton;
    private JPanel listsPanel;
    private GridBagLayout buttonsLayout;
    private JButton removeAllButton;
    /**
     * Backing models for the two lists. refreshLists appends to them and only afterwards installs
     * them on the lists.
     */
    DefaultListModel availableModel;
    DefaultListModel blockedModel;
    /**
     * Three container references, all null after construction and never read within this class.
     */
    InterfaceMapContainer mapContainer;
    InterfaceL2MapContainer l2MapContainer;
    InterfaceDMapContainer dMapContainer;

    /**
     * Every component is created before the try, so the fields are never null even if
     * configuration fails. An exception inside the try is printed, and the dialog is left as far
     * as it got, without pack having run.
     */
    public BlockList(Frame frame, String title, boolean modal) {
        super(frame, title, modal);
        BorderLayout borderLayout = new BorderLayout();
        this.availableList = new JList();
        this.blockedList = new JList();
        this.okButton = new JButton();
        this.blockLabel = new JLabel();
        this.panelLayout = new GridBagLayout();
        this.availableScroll = new JScrollPane(this.availableList);
        this.blockedScroll = new JScrollPane(this.blockedList);
        this.buttonPanel = new JPanel();
        this.contentPanel = new JPanel();
        this.availableLabel = new JLabel();
        this.listsLayout = new GridBagLayout();
        this.addButton = new JButton();
        this.okCancelPanel = new JPanel();
        this.cancelButton = new JButton();
        this.flowLayout = new FlowLayout();
        this.instructionLabel = new JLabel();
        this.addAllButton = new JButton();
        this.removeButton = new JButton();
        this.listsPanel = new JPanel();
        this.buttonsLayout = new GridBagLayout();
        this.removeAllButton = new JButton();
        this.availableModel = new DefaultListModel();
        this.blockedModel = new DefaultListModel();
        this.mapContainer = null;
        this.l2MapContainer = null;
        this.dMapContainer = null;

        try {
            this.okButton.setText("OK");
            this.okButton.addActionListener(new BlockListOkListener(this));
            this.blockedList.setBackground(Color.white);
            this.blockedList.setBorder(BorderFactory.createEtchedBorder());
            this.availableList.setBackground(Color.white);
            this.availableList.setBorder(BorderFactory.createEtchedBorder());
            // Each list allows only one selected entry at a time.
            this.availableList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.availableList.addMouseListener(new AvailableListMouseListener(this));
            this.blockedList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            this.blockedList.addMouseListener(new BlockedListMouseListener(this));
            this.blockLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
            this.blockLabel.setText("Nodes to Block:");
            this.buttonPanel.setLayout(this.buttonsLayout);
            this.contentPanel.setLayout(this.panelLayout);
            this.availableLabel.setFont(new Font("Dialog", Font.PLAIN, 10));
            this.availableLabel.setText("Available Nodes:");
            this.addButton.setText("Add >>");
            this.addButton.addActionListener(new AddNodesListener(this));
            this.okCancelPanel.setLayout(this.flowLayout);
            this.cancelButton.setEnabled(true);
            this.cancelButton.setText("Cancel");
            this.cancelButton.addActionListener(new BlockListCancelListener(this));
            this.instructionLabel.setFont(new Font("SansSerif", Font.PLAIN, 12));
            this.instructionLabel.setText("Please select nodes to block:");
            this.addAllButton.setText("Add All >>");
            this.addAllButton.addActionListener(new AddAllNodesListener(this));
            // Remove starts disabled while Add, Add All and Remove All start enabled.
            this.removeButton.setEnabled(false);
            this.removeButton.setSelected(false);
            this.removeButton.setText("<< Remove");
            this.removeButton.addActionListener(new RemoveNodesListener(this));
            this.listsPanel.setLayout(this.listsLayout);
            this.removeAllButton.setText("<< Remove All");
            this.removeAllButton.addActionListener(new RemoveAllNodesListener(this));
            this.flowLayout.setAlignment(FlowLayout.CENTER);
            this.getContentPane().add(this.contentPanel);
            // The outer grid has one column: row 0 holds the instruction, row 1 the lists panel
            // and row 2 the OK/Cancel strip. Only row 1 has weighty, so it takes all extra height
            // when the dialog grows.
            this.contentPanel.add(this.instructionLabel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(10, 15, 0, 10), 212, 0));
            this.contentPanel.add(this.listsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(5, 15, 5, 10), 10, 68));
            // The lists panel is a three-column grid: column 0 holds the available list, column 1
            // the button column and column 2 the blocked list, with labels in row 0. Only columns
            // 0 and 2 have weightx, so widening the dialog widens the lists and not the buttons.
            this.listsPanel.add(this.availableScroll, new GridBagConstraints(0, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 0, 0), 130, 57));
            this.listsPanel.add(this.blockedScroll, new GridBagConstraints(2, 1, 1, 1, 1.0D, 1.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 10), 130, 57));
            this.listsPanel.add(this.availableLabel, new GridBagConstraints(0, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 15, 0, 0), 0, 0));
            this.listsPanel.add(this.blockLabel, new GridBagConstraints(2, 0, 1, 1, 1.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
            this.listsPanel.add(this.buttonPanel, new GridBagConstraints(1, 1, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 2, 0, 2), 20, 0));
            // The button column stacks Add, Add All, Remove and Remove All in rows 0 to 3. Each
            // gets its own ipadx (40, 24, 20, 7), which widens it by that many pixels beyond its
            // text.
            this.buttonPanel.add(this.addButton, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 40, 0));
            this.buttonPanel.add(this.removeAllButton, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 7, 0));
            // Add All is the only row with weighty 1.0 and is anchored NORTH, so extra height in
            // the column gathers below it. This opens a gap between the two add buttons and the
            // two remove buttons.
            this.buttonPanel.add(this.addAllButton, new GridBagConstraints(0, 1, 1, 1, 0.0D, 1.0D, GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(2, 0, 0, 0), 24, 0));
            this.buttonPanel.add(this.removeButton, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 0));
            this.contentPanel.add(this.okCancelPanel, new GridBagConstraints(0, 2, 1, 1, 1.0D, 0.0D, GridBagConstraints.SOUTH, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 313, 0));
            this.okCancelPanel.add(this.okButton, null);
            this.okCancelPanel.add(this.cancelButton, null);
            // pack runs after every component is added, so the preferred sizes, including all
            // ipadx/ipady padding, decide the dialog size.
            this.pack();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes no owner, an empty title and non-modal to the main constructor.
     */
    public BlockList() {
        this((Frame) null, "", false);
    }

    /**
     * Puts every blocked node in the right list, then every node of allNodes not already in the
     * blocked model in the left list, keeping each vector's order. For example, allNodes [A, B, C]
     * with blockedNodes [B] give available [A, C] and blocked [B]. A node in blockedNodes but
     * absent from allNodes still appears as blocked.
     */
    final void refreshLists(Vector allNodes, Vector blockedNodes) {
        Object[] blockedArray = blockedNodes.toArray();
        Object[] allArray = allNodes.toArray();

        // A node repeated in blockedNodes is added once per occurrence.
        for (int i = 0; i < blockedArray.length; ++i) {
            this.blockedModel.addElement(blockedArray[i]);
        }

        for (int i = 0; i < allArray.length; ++i) {
            // contains compares by equals against everything in the blocked model, including
            // entries left from any earlier call, since neither model is cleared here.
            if (!this.blockedModel.contains(allArray[i])) {
                this.availableModel.addElement(allArray[i]);
            }
        }

        this.availableList.setModel(this.availableModel);
        this.blockedList.setModel(this.blockedModel);
    }
}
