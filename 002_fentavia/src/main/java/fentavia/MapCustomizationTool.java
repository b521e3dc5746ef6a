/*
 * Builds a dialog for customizing how network nodes and links are drawn on the map, with a node
 * page and a link page that the radio buttons switch between in a CardLayout. The node page picks
 * an operating mode from a combo box. It shows that mode's icons from a shared 26-slot icon array
 * and lets a chosen icon be replaced from an image path. The link page edits colour, thickness and
 * a four-value dash pattern for solid and weak links, with a live preview of each. Construction
 * loads serialized settings from two files under ./Data, or built-in defaults after a warning.
 */
package fentavia;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.ObjectInputStream;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

/**
 * All widgets are created as field initializers and only configured and placed in jbInit, so every
 * field is non-null before the constructor body runs. Listener classes are constructed with this
 * dialog, and the package-private fields and final methods are what they can reach from the same
 * package.
 */
public class MapCustomizationTool extends JDialog {
    /**
     * The icon label currently chosen for replacement. It is kept paired with selectedSlot, which
     * is the index in icons that this label displays; applyImagePath writes the new image into
     * that slot and onto this label, so the two must always be updated together.
     */
    JLabel selectedLabel = null;
    /**
     * Index into icons of the selected image; for example, Relay with its NOK label selected would
     * be slot 3, and MLRD with its single label would be slot 16.
     */
    int selectedSlot = 0;
    private JPanel mainPanel = new JPanel();		//main data container
    /**
     * Holds nodePage under the name "NodePage" and linkPage under "RadioLink1Page"; anything
     * switching pages through cardLayout must use exactly these strings.
     */
    JPanel cardPanel = new JPanel();					//for changing views when choosing nodes/links
    private JPanel selectorPanel = new JPanel();	//holds the item to customize
    private JLabel itemLabel = new JLabel();		//label of the item to customize
    private JPanel radioPanel = new JPanel();		//holds the radio buttons
    private JPanel buttonPanel = new JPanel();	//holds the save & close buttons
    private JRadioButton linkRadio = new JRadioButton();	//Link radio button
    private JRadioButton nodeRadio = new JRadioButton();	//Node radio button
    private ButtonGroup radioGroup = new ButtonGroup();		//radio button group
    //-------------NODE CUSTOMIZATION-----------------------------------------
    private JPanel nodePage = new JPanel();		//page to hold if Node radio button is selected
    private JPanel linkPage = new JPanel();   	//page to hold if Link radio button is selected
    /**
     * CardLayout shows the first card added, which is nodePage, so the node page is visible at
     * start without any radio event.
     */
    private CardLayout cardLayout = new CardLayout();		//for changing card panels
    private BorderLayout selectorLayout = new BorderLayout();	//for the selector panel
    private GridBagLayout mainLayout = new GridBagLayout();
    private JPanel nodeDefaultPanel = new JPanel();		//holds the default button
    private JButton nodeDefaultButton = new JButton();	//set to default button
    private JPanel nodeDetailsPanel = new JPanel();		//holds node details
    /**
     * Text of the image path for the selected icon slot; applyImagePath reads it, and
     * updateNodeTypeDisplay and jbInit overwrite it with the string form of the icon now shown on
     * the OK label.
     */
    JTextField imagePathField = new JTextField();
    private JButton browseButton = new JButton();		//import pic button
    private JLabel imageLabel = new JLabel();			//image label
    private GridBagLayout nodeDetailsLayout = new GridBagLayout();
    private JLabel nodeIconLabel = new JLabel();		//label of the node icon panel
    private JLabel nodeIndicationLabel = new JLabel();	//label of the node details
    private JLabel showLabelLabel = new JLabel();			//label of the node label indication
    private JLabel ipColorLabel = new JLabel();				//label of the IP address label color
    private GridBagLayout nodePageLayout = new GridBagLayout();
    /**
     * Its selection comes from the node file's getState value, or true on the defaults path.
     */
    JCheckBox showLabelCheckBox = new JCheckBox();
    //node ip address label
    JLabel ipAddressLabel = new JLabel();
    //node ip address label foreground color button
    JButton ipColorButton = new JButton();
    //used for ip address label color choosing
    ColorChooserDialog colorChooser;
    //------------END NODE CUSTOMIZATION--------------------------------------

    //----------------------LINK CUSTOMIZATION--------------------------------
    private BorderLayout linkPageLayout = new BorderLayout();
    private JPanel linkPanelsHolder = new JPanel();		//holds 2 panels (solid & weak links)
    private JPanel linkDefaultPanel = new JPanel();		//holds default button
    private JButton linkDefaultButton = new JButton();
    private JButton closeButton = new JButton();
    //link previews
    LineStyle solidPreview = new LineStyle();
    /**
     * Preview for weak links; like solidPreview it is driven through setLineStyle and its public
     * valid flag, which the apply methods clear on bad input and set before a successful update.
     */
    LineStyle weakPreview = new LineStyle();
    //for solid links
    private JPanel solidLinkPanel = new JPanel();
    //layout of the link panels holder
    private GridLayout linkPanelsLayout = new GridLayout();
    //for dash links
    private JPanel weakLinkPanel = new JPanel();

    private BorderLayout solidLinkLayout = new BorderLayout();
    private BorderLayout weakLinkLayout = new BorderLayout();

    //holds settings eg line thickness, colors, etc.
    private JPanel solidSettingsPanel = new JPanel();
    private JLabel solidColorLabel = new JLabel();		//label of color
    private JLabel solidPreviewLabel = new JLabel();	//label of preview
    private JButton solidColorButton = new JButton();	//button for choosing color
    private JLabel solidThicknessLabel = new JLabel();
    private JTextField solidThicknessField = new JTextField();	//enter line thickness
    private JTextField solidPattern1Field = new JTextField();	//enter line1 of dashing pattern
    private JTextField solidPattern2Field = new JTextField();	//enter space1 of dashing pattern
    private JTextField solidPattern4Field = new JTextField();	//enter space2 of dashing pattern
    private JTextField solidPattern3Field = new JTextField();	//enter line2 of dashing pattern
    private JLabel solidPatternLabel = new JLabel();			//label for the dashing pattern

    //panel to hold the solid link preview
    private JPanel solidPreviewPanel = new JPanel();
    //holds the node type panel
    private JPanel nodeTypeHolder = new JPanel();
    //for solid preview panel
    private GridBagLayout solidPreviewLayout = new GridBagLayout();
    //preview label of the weak link
    private JLabel weakPreviewLabel = new JLabel();
    private GridBagLayout weakPreviewLayout = new GridBagLayout();
    //panel to hold the weak link preview
    private JPanel weakPreviewPanel = new JPanel();

    //will be used to display the color chosen by the user
    JLabel solidColorSwatch = new JLabel();
    //holds the swatch label
    private JPanel solidColorPanel = new JPanel();
    private BorderLayout solidColorLayout = new BorderLayout();
    private JLabel solidLine2Label = new JLabel();
    private JLabel solidLine1Label = new JLabel();
    private JLabel solidSpace1Label = new JLabel();
    private JLabel solidSpace2Label = new JLabel();
    private GridBagLayout solidSettingsLayout = new GridBagLayout();
    private JButton solidUpdateButton = new JButton();	//update button of the solid link settings
    private JButton weakUpdateButton = new JButton();	//update button of the weak link settings
    private JLabel weakSpace1Label = new JLabel();
    private JTextField weakPattern2Field = new JTextField();
    private JLabel weakLine1Label = new JLabel();
    private JLabel weakColorLabel = new JLabel();
    private JLabel weakLine2Label = new JLabel();
    private JTextField weakThicknessField = new JTextField();
    private JTextField weakPattern1Field = new JTextField();
    /**
     * Its foreground colour, not its text, carries the weak link colour; the apply methods read it
     * back with getForeground.
     */
    JLabel weakColorSwatch = new JLabel();
    private JTextField weakPattern3Field = new JTextField();
    private BorderLayout weakColorLayout = new BorderLayout();
    private JLabel weakThicknessLabel = new JLabel();
    private JLabel weakSpace2Label = new JLabel();
    private GridBagLayout weakSettingsLayout = new GridBagLayout();
    private JPanel weakColorPanel = new JPanel();
    private JPanel weakSettingsPanel = new JPanel();
    private JButton weakColorButton = new JButton();
    private JTextField weakPattern4Field = new JTextField();
    private JLabel weakPatternLabel = new JLabel();
    /**
     * Assigned only by the node file read in jbInit; on the defaults path it is never set by this
     * class.
     */
    private ApUnitClass nodeSettings;				//used to store node icons and params from nodeDetails.DAT datafile
    /**
     * Assigned only by the link file read in jbInit.
     */
    private LinkClass linkSettings;					//used to store link params from linkDetails.DAT datafile
    private FlowLayout radioLayout = new FlowLayout();
    private JPanel nodeTypePanel = new JPanel();	//holds node types
    private JLabel operatingModeLabel = new JLabel();	//label of "operating mode"
    /**
     * Slots 0 to 11 are OK/NOK pairs for combo indices 0 to 5 (OK at 2*i, NOK at 2*i+1); slots 12
     * to 25 are single icons for combo indices 6 to 19 (slot = index + 6). Both load paths and
     * updateNodeTypeDisplay depend on this layout.
     */
    ImageIcon[] icons = new ImageIcon[26];		//node icons; 6 pairs = 6 nodes + 14 other types of nodes
    private JPanel imagePanel = new JPanel();		//<----custom image panel
    private GridBagLayout imageLayout = new GridBagLayout();
    private JButton imageUpdateButton = new JButton();	//sets the imported image for display
    private JButton saveButton = new JButton();			//saves all changes
    private GridLayout nodeTypeHolderLayout = new GridLayout();
    /**
     * The order of its items fixes the icon slots, so inserting or reordering an entry shifts
     * every mapping in icons.
     */
    JComboBox nodeTypeCombo = new JComboBox();
    private JPanel iconPanel = new JPanel();	//holds the node icons
    JLabel nokIconLabel = new JLabel();			//NOK icon
    JLabel okIconLabel = new JLabel();			//OK icon
    private GridBagLayout iconPanelLayout = new GridBagLayout();
    private JLabel inaccessibleLabel = new JLabel();
    private JLabel accessibleLabel = new JLabel();
    private GridBagLayout nodeTypeLayout = new GridBagLayout();
    /**
     * Its checkDoubleRange is used by both apply methods to bound each pattern text to 0.0 to
     * 50.0.
     */
    private checkType rangeChecker = new checkType();			//used to check if NOT out of range

    //constructor
    public MapCustomizationTool(Frame frame, String title, boolean modal) {
        // Passes owner, title and modality straight to JDialog.
        super(frame, title, modal);
        try {
            // Both file loads inside jbInit catch their own exceptions and fall back to defaults,
            // so only failures in other steps reach the catch below.
            jbInit();
            // Packing after jbInit lets the dialog size itself from the preferred sizes set there;
            // if jbInit throws, pack is skipped but the dialog object still exists with whatever
            // was built.
            pack();
        } catch (Exception Ex) {
            Ex.printStackTrace();
        }
    }

    //initialize the components
    private void jbInit() {
        //setup card page when Node page is selected
        nodeRadio.addActionListener(new NodePageCardListener(this));
        //setup card page when Link is selected
        linkRadio.addActionListener(new LinkRadioListener(this));

        // nodeDetailsPanel is a three-column grid: labels in column 0, controls in column 1 and
        // the IP colour button in column 2.
        nodeDetailsPanel.setLayout(nodeDetailsLayout);
        imagePathField.setBorder(BorderFactory.createEtchedBorder());
        // Keeps the path field readable when GridBagLayout falls back to minimum sizes.
        imagePathField.setMinimumSize(new Dimension(161, 19));
        browseButton.setActionCommand("Import7");
        browseButton.setMargin(new Insets(2, 7, 2, 7));
        browseButton.setText("...");
        // Each listener receives this dialog so it can read and update the shared fields.
        browseButton.addActionListener(new MapCustomizationImportListener(this));
        imageLabel.setFont(new Font("Dialog", Font.BOLD, 11));
        imageLabel.setText("Image/Picture: ");

        //---------------
        nodeDefaultButton.addActionListener(new MapCustomizationNodeDefaultListener(this));
        nodeIconLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        nodeIconLabel.setText("Node Icon");
        nodeIndicationLabel.setFont(new Font("Dialog", Font.BOLD, 12));
        nodeIndicationLabel.setText("Node Indication");
        showLabelLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        showLabelLabel.setText("Show Label");
        ipColorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        ipColorLabel.setText("Node IP Color");

        showLabelCheckBox.setText("");
        // This item listener fires whenever the selection changes, including the setSelected calls
        // made while loading settings later in this method.
        showLabelCheckBox.addItemListener(new ShowLabelListener(this));

        ipColorButton.setMargin(new Insets(2, 7, 2, 7));
        ipColorButton.setText("...");
        // Opens colour choice for the IP address sample below.
        ipColorButton.addActionListener(new ForegroundColorAction(this));

        ipAddressLabel.setFont(new Font("Monospaced", Font.PLAIN, 12));
        ipAddressLabel.setBorder(BorderFactory.createEtchedBorder());
        ipAddressLabel.setHorizontalAlignment(SwingConstants.CENTER);
        // Placeholder text only; its foreground colour is the setting, loaded from the node file's
        // font colour or set to black by the defaults.
        ipAddressLabel.setText("xxx.xxx.xxx.xxx");
        //------------------------
        mainPanel.setMinimumSize(new Dimension(460, 390));
        mainPanel.setPreferredSize(new Dimension(460, 410));
        // setSelected does not fire ActionEvents, so this only marks the button; the matching card
        // is shown because nodePage is the first card.
        nodeRadio.setSelected(true);

        linkPage.setBorder(null);
        linkPage.setLayout(linkPageLayout);
        linkDefaultButton.setText("Use Default");
        linkDefaultButton.addActionListener(new MapCustomizationLinkDefaultListener(this));
        closeButton.setText("Close");
        closeButton.addActionListener(new MapCustomizationCloseListener(this));
        linkPanelsHolder.setLayout(linkPanelsLayout);
        //preview of solid link
        solidPreview.setBorder(BorderFactory.createRaisedBevelBorder());
        //preview of weak link
        weakPreview.setBorder(BorderFactory.createRaisedBevelBorder());

        solidLinkPanel.setLayout(solidLinkLayout);
        // One row of two equal columns puts the solid panel on the left and the weak panel on the
        // right.
        linkPanelsLayout.setColumns(2);
        linkPanelsLayout.setRows(1);
        weakLinkPanel.setLayout(weakLinkLayout);

        solidSettingsPanel.setLayout(solidSettingsLayout);
        solidColorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        solidColorLabel.setText("Color");
        solidPreviewLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        solidPreviewLabel.setText("Preview:  ");
        solidColorButton.setMargin(new Insets(2, 7, 2, 7));
        solidColorButton.setText("...");
        solidColorButton.addActionListener(new SolidLinkColorListener(this));
        solidThicknessLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        solidThicknessLabel.setText("Thickness");
        solidThicknessField.setBorder(BorderFactory.createEtchedBorder());
        solidPattern1Field.setBorder(BorderFactory.createEtchedBorder());
        solidPattern2Field.setBorder(BorderFactory.createEtchedBorder());
        solidPattern4Field.setBorder(BorderFactory.createEtchedBorder());
        solidPattern3Field.setBorder(BorderFactory.createEtchedBorder());
        solidPatternLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        solidPatternLabel.setText("Dashing Pattern");
        solidPreviewPanel.setLayout(solidPreviewLayout);
        weakPreviewLabel.setText("Preview:  ");
        weakPreviewLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        weakPreviewPanel.setLayout(weakPreviewLayout);

        solidColorSwatch.setFont(new Font("Dialog", Font.BOLD, 11));
        // The " X " text is just a visible mark; the link colour lives in this label's foreground.
        solidColorSwatch.setText(" X ");
        solidColorPanel.setLayout(solidColorLayout);
        solidLine2Label.setText("Line 2");
        solidLine1Label.setText("Line 1");
        solidSpace1Label.setText("Space 1");
        solidSpace2Label.setText("Space 2");
        solidUpdateButton.setText("Update");
        // Update buttons route to listeners that can call applySolidLinkSettings or
        // applyWeakLinkSettings; nothing changes in the previews until one is pressed.
        solidUpdateButton.addActionListener(new SolidLinkUpdateListener(this));
        weakUpdateButton.setText("Update");
        weakUpdateButton.addActionListener(new WeakLinkUpdateListener(this));
        weakSpace1Label.setText("Space 1");
        weakPattern2Field.setBorder(BorderFactory.createEtchedBorder());
        weakLine1Label.setText("Line 1");
        weakColorLabel.setText("Color");
        weakColorLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        weakLine2Label.setText("Line 2");
        weakThicknessField.setText("");
        weakThicknessField.setBorder(BorderFactory.createEtchedBorder());
        weakPattern1Field.setBorder(BorderFactory.createEtchedBorder());
        weakColorSwatch.setText(" X ");
        weakColorSwatch.setFont(new Font("Dialog", Font.BOLD, 11));
        weakPattern3Field.setBorder(BorderFactory.createEtchedBorder());
        weakThicknessLabel.setText("Thickness");
        weakThicknessLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        weakSpace2Label.setText("Space 2");
        weakColorPanel.setLayout(weakColorLayout);
        weakSettingsPanel.setLayout(weakSettingsLayout);
        weakColorButton.setMargin(new Insets(2, 7, 2, 7));
        weakColorButton.setText("...");
        weakColorButton.addActionListener(new WeakLinkColorListener(this));
        weakPattern4Field.setBorder(BorderFactory.createEtchedBorder());
        weakPatternLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        weakPatternLabel.setText("Dashing Pattern");
        radioLayout.setAlignment(FlowLayout.LEFT);
        cardPanel.setBorder(BorderFactory.createEtchedBorder());
        nodeTypePanel.setLayout(nodeTypeLayout);

        operatingModeLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        operatingModeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        operatingModeLabel.setHorizontalTextPosition(SwingConstants.TRAILING);
        operatingModeLabel.setText("Select Operating Mode:");

        // Fills every slot with an empty icon so no entry is null before either load path writes
        // real images.
        for (int i = 0; i < icons.length; i++) {
            icons[i] = new ImageIcon();
        }

        imagePanel.setLayout(imageLayout);
        imageUpdateButton.setText("Update");
        imageUpdateButton.addActionListener(new ImageUpdateListener(this));
        saveButton.setText("Save & Apply Changes");
        // Save and close are separate listeners; the apply methods only change the on-screen
        // previews and the icons array.
        saveButton.addActionListener(new SaveDetailsListener(this));
        nodeTypeHolder.setLayout(nodeTypeHolderLayout);

        // The NOK label starts with a raised border and the OK label with a lowered one; in the
        // shown code the lowered border goes with the label held in selectedLabel.
        nokIconLabel.setBorder(BorderFactory.createRaisedBevelBorder());
        nokIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        nokIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        nokIconLabel.setText("");
        // Mouse listeners let either icon label be chosen as the one to replace.
        nokIconLabel.addMouseListener(new NokIconMouseListener(this));

        okIconLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        okIconLabel.setHorizontalAlignment(SwingConstants.CENTER);
        okIconLabel.setHorizontalTextPosition(SwingConstants.CENTER);
        okIconLabel.setText("");
        okIconLabel.addMouseListener(new OkIconMouseListener(this));

        nodeTypeCombo.setBorder(BorderFactory.createLoweredBevelBorder());

        // Entries 0 to 5 have OK/NOK icon pairs and entries 6 to 19 have a single icon each; see
        // the icons field for the slot arithmetic.
        nodeTypeCombo.addItem("Gateway");
        nodeTypeCombo.addItem("Relay");
        nodeTypeCombo.addItem("Client Relay");
        nodeTypeCombo.addItem("Dual Radio Gateway");
        nodeTypeCombo.addItem("Dual Radio Relay");
        nodeTypeCombo.addItem("Dual Radio Client Relay");
        nodeTypeCombo.addItem("Layer2 Gateway");
        nodeTypeCombo.addItem("Layer2 Relay");
        nodeTypeCombo.addItem("AP Bridge");
        nodeTypeCombo.addItem("AP Router");
        nodeTypeCombo.addItem("MLRD");
        nodeTypeCombo.addItem("Slave Bridge");
        nodeTypeCombo.addItem("Master Bridge");
        nodeTypeCombo.addItem("WDS Bridge");
        nodeTypeCombo.addItem("Repeater");
        nodeTypeCombo.addItem("Client Bridge");
        nodeTypeCombo.addItem("Client Router");
        nodeTypeCombo.addItem("WDS Router");
        nodeTypeCombo.addItem("Unknown");
        nodeTypeCombo.addItem("Inactive");
        // Added after the items, because adding the first item to an empty JComboBox selects it
        // and would otherwise fire this listener during construction.
        nodeTypeCombo.addItemListener(new NodeTypeListener(this));
        iconPanel.setLayout(iconPanelLayout);
        inaccessibleLabel.setFont(new Font("Dialog", Font.ITALIC, 12));
        inaccessibleLabel.setText("(Inaccessible)");
        accessibleLabel.setFont(new Font("Dialog", Font.ITALIC, 12));
        accessibleLabel.setText("(Accessible)");

        // The ButtonGroup makes the two radio buttons mutually exclusive.
        radioGroup.add(linkRadio);
        radioGroup.add(nodeRadio);
        mainPanel.setLayout(mainLayout);
        selectorPanel.setLayout(selectorLayout);

        itemLabel.setFont(new Font("Dialog", Font.PLAIN, 12));
        itemLabel.setText("Item to customize:");
        radioPanel.setLayout(radioLayout);
        linkRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
        linkRadio.setText(" Link");
        nodeRadio.setFont(new Font("Dialog", Font.PLAIN, 12));
        nodeRadio.setText(" Node");
        cardPanel.setLayout(cardLayout);
        nodePage.setLayout(nodePageLayout);
        nodeDefaultButton.setText("Use Default");
        getContentPane().add(mainPanel);
        // mainPanel is a single-column grid: selector in row 0, cards in row 1 and buttons in row
        // 2. The grid position comes from gridy, not from the order of the add calls.
        mainPanel.add(buttonPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 10), 0, 0));
        buttonPanel.add(saveButton, null);
        buttonPanel.add(closeButton, null);
        // cardPanel is the only row with vertical weight and carries large internal padding (390
        // by 100), so it takes most of the dialog's space.
        mainPanel.add(cardPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 15, 5, 10), 390, 100));
        mainPanel.add(selectorPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.HORIZONTAL, new Insets(0, 15, 0, 10), 0, 0));
        selectorPanel.add(itemLabel, BorderLayout.NORTH);

        selectorPanel.add(radioPanel, BorderLayout.CENTER);
        radioPanel.add(nodeRadio, null);
        radioPanel.add(linkRadio, null);
        // The names given here are the keys a CardLayout show call must use.
        cardPanel.add(nodePage, "NodePage");
        cardPanel.add(linkPage, "RadioLink1Page");
        linkPage.add(linkPanelsHolder, BorderLayout.CENTER);
        // GridLayout fills row by row, so adding solid before weak decides the left and right
        // order.
        linkPanelsHolder.add(solidLinkPanel, null);
        solidLinkPanel.add(solidSettingsPanel, BorderLayout.NORTH);
        solidSettingsPanel.add(solidColorLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        solidSettingsPanel.add(solidColorPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 73, 0));
        solidColorPanel.add(solidColorSwatch, BorderLayout.CENTER);
        solidColorPanel.add(solidColorButton, BorderLayout.EAST);
        solidSettingsPanel.add(solidThicknessLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        solidSettingsPanel.add(solidThicknessField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 2));
        solidSettingsPanel.add(solidPatternLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        solidSettingsPanel.add(solidLine1Label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        solidSettingsPanel.add(solidPattern1Field, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        solidSettingsPanel.add(solidSpace1Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        solidSettingsPanel.add(solidPattern2Field, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        solidSettingsPanel.add(solidLine2Label, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        solidSettingsPanel.add(solidPattern3Field, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        solidSettingsPanel.add(solidSpace2Label, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 20, 2));
        solidSettingsPanel.add(solidPattern4Field, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 109, 0));
        // The update button spans both columns of row 7 and is centred under the fields.
        solidSettingsPanel.add(solidUpdateButton, new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        solidLinkPanel.add(solidPreviewPanel, BorderLayout.SOUTH);
        solidPreviewPanel.add(solidPreviewLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // The solid preview fills its cell; the weak preview below uses fill NONE and keeps only
        // its padded size.
        solidPreviewPanel.add(solidPreview, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 0, 3, 0), 50, 40));
        linkPanelsHolder.add(weakLinkPanel, null);
        weakLinkPanel.add(weakPreviewPanel, BorderLayout.SOUTH);
        weakPreviewPanel.add(weakPreviewLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        weakPreviewPanel.add(weakPreview, new GridBagConstraints(1, 0, 1, 1, 0.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(3, 0, 3, 0), 50, 40));
        weakLinkPanel.add(weakSettingsPanel, BorderLayout.NORTH);
        weakSettingsPanel.add(weakColorLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        weakSettingsPanel.add(weakColorPanel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 73, 0));
        weakColorPanel.add(weakColorSwatch, BorderLayout.CENTER);
        weakColorPanel.add(weakColorButton, BorderLayout.EAST);
        weakSettingsPanel.add(weakThicknessLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        weakSettingsPanel.add(weakThicknessField, new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 2));
        weakSettingsPanel.add(weakPatternLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 20, 2));
        weakSettingsPanel.add(weakLine1Label, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        weakSettingsPanel.add(weakPattern1Field, new GridBagConstraints(1, 3, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        weakSettingsPanel.add(weakSpace1Label, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        weakSettingsPanel.add(weakPattern2Field, new GridBagConstraints(1, 4, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        weakSettingsPanel.add(weakLine2Label, new GridBagConstraints(0, 5, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 20, 2));
        weakSettingsPanel.add(weakPattern3Field, new GridBagConstraints(1, 5, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 109, 0));
        weakSettingsPanel.add(weakSpace2Label, new GridBagConstraints(0, 6, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 2, 0), 20, 2));
        weakSettingsPanel.add(weakPattern4Field, new GridBagConstraints(1, 6, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 2, 0), 109, 0));
        weakSettingsPanel.add(weakUpdateButton, new GridBagConstraints(0, 7, 2, 1, 1.0, 0.0
                ,GridBagConstraints.NORTH, GridBagConstraints.NONE, new Insets(10, 0, 0, 0), 0, 0));
        solidLinkPanel.setBorder(new TitledBorder(new EtchedBorder(), "Solid Link", TitledBorder.LEFT, TitledBorder.TOP
                ,new Font("Dialog", Font.BOLD, 12)));

        weakLinkPanel.setBorder(new TitledBorder(new EtchedBorder(), "Weak Link", TitledBorder.LEFT, TitledBorder.TOP
                ,new Font("Dialog", Font.BOLD, 12)));
        linkPage.add(linkDefaultPanel, BorderLayout.SOUTH);
        linkDefaultPanel.add(linkDefaultButton, null);

        // nodePage stacks the "Node Icon" heading in row 0, the details in row 1, and the default
        // button panel in row 2, which takes spare vertical space.
        nodePage.add(nodeDefaultPanel, new GridBagConstraints(0, 2, 1, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 304, 0));
        nodeDefaultPanel.add(nodeDefaultButton, null);
        nodePage.add(nodeDetailsPanel, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 0));
        nodePage.add(nodeIconLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 10, 0));

        nodeDetailsPanel.add(nodeIndicationLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 4, 10), 10, 0));
        nodeDetailsPanel.add(showLabelLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 4, 10), 10, 0));
        nodeDetailsPanel.add(ipColorLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 10, 4, 10), 10, 0));
        nodeDetailsPanel.add(showLabelCheckBox, new GridBagConstraints(1, 3, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
        nodeDetailsPanel.add(ipAddressLabel, new GridBagConstraints(1, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 10, 0));
        nodeDetailsPanel.add(ipColorButton, new GridBagConstraints(2, 4, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 0));
        // nodeTypeHolder spans all three columns in row 0, imagePanel is in row 1, and the
        // indication rows follow in rows 2 to 4.
        nodeDetailsPanel.add(nodeTypeHolder, new GridBagConstraints(0, 0, 3, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        nodeTypeHolder.add(nodeTypePanel);
        nodeTypePanel.add(operatingModeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0, 3));
        nodeTypePanel.add(nodeTypeCombo, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 100, 0));
        // iconPanel sits in row 2 spanning both columns; row 1 of nodeTypePanel is left empty.
        nodeTypePanel.add(iconPanel, new GridBagConstraints(0, 2, 2, 1, 1.0, 1.0
                ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), 0, 0));
        // OK is anchored EAST in column 0 and NOK WEST in column 1, so the pair meets near the
        // middle; updateNodeTypeDisplay re-adds the OK label with other constraints when only one
        // icon is shown.
        iconPanel.add(okIconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 50, 50));
        iconPanel.add(nokIconLabel, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 10, 5, 0), 50, 50));


        // The captions sit in row 1 under their icons: Accessible under OK and Inaccessible under
        // NOK.
        iconPanel.add(inaccessibleLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(0, 10, 0, 0), 0, 0));
        iconPanel.add(accessibleLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0
                ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(0, 0, 0, 10), 0, 0));
        imagePanel.add(imageLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 8));
        imagePanel.add(imagePathField, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0
                ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, new Insets(5, 0, 0, 0), 0, 4));
        imagePanel.add(browseButton, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 0, 0), 0, 0));
        imagePanel.add(imageUpdateButton, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 5, 0, 0), 0, 0));
        // The image row spans all three detail columns, with 30-pixel side insets.
        nodeDetailsPanel.add(imagePanel, new GridBagConstraints(0, 1, 3, 1, 0.0, 0.0
                ,GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 30, 0, 30), 100, 0));

        // Fixed size is set before the loads, so any warning dialog shown during them is centred
        // on a window that will not be resized.
        setResizable(false);
        //LOAD DATA FROM FILE--------------------------------------
        //load ap details
        // The file holds one serialized ApUnitClass. A missing file shows a warning and loads
        // the defaults; so does any other failure, such as an unreadable stream, a different
        // class or a null object.
        try (FileInputStream inFile = new FileInputStream("./Data/nodeDetails.DAT");
             ObjectInputStream objInput = new ObjectInputStream(inFile)) {
            // readObject may return null; the first getter call below then throws, and the general
            // catch loads the defaults.
            nodeSettings = (ApUnitClass) objInput.readObject();
            // Label visibility state and IP colour are applied before the icons, so a failure in
            // the icon copies still leaves these two values set when the defaults overwrite them.
            showLabelCheckBox.setSelected(nodeSettings.getState());
            ipAddressLabel.setForeground(nodeSettings.getFontColor());
            // Copies follow the slot layout described on icons: six OK/NOK pairs first, then the
            // single-icon types in combo order.
            icons[0] = nodeSettings.gatewayOkIcon;
            icons[1] = nodeSettings.gatewayNokIcon;
            icons[2] = nodeSettings.relayOkIcon;
            icons[3] = nodeSettings.relayNokIcon;
            icons[4] = nodeSettings.clientRelayOkIcon;
            icons[5] = nodeSettings.clientRelayNokIcon;
            icons[6] = nodeSettings.dualRadioGatewayOkIcon;
            icons[7] = nodeSettings.dualRadioGatewayNokIcon;
            icons[8] = nodeSettings.dualRadioRelayOkIcon;
            icons[9] = nodeSettings.dualRadioRelayNokIcon;
            icons[10] = nodeSettings.dualRadioClientRelayOkIcon;
            icons[11] = nodeSettings.dualRadioClientRelayNokIcon;
            icons[12] = nodeSettings.layer2GatewayIcon;
            icons[13] = nodeSettings.layer2RelayIcon;
            icons[14] = nodeSettings.apBridgeIcon;
            icons[15] = nodeSettings.apRouterIcon;

            // Slots 16 to 25 match combo indices 10 to 19 via index + 6, for example MLRD at index
            // 10 goes to slot 16.
            icons[16] = nodeSettings.mlrdIcon;
            icons[17] = nodeSettings.slaveBridgeIcon;
            icons[18] = nodeSettings.masterBridgeIcon;
            icons[19] = nodeSettings.wdsBridgeIcon;
            icons[20] = nodeSettings.repeaterIcon;
            icons[21] = nodeSettings.clientBridgeIcon;
            icons[22] = nodeSettings.clientRouterIcon;
            icons[23] = nodeSettings.wdsRouterIcon;
            icons[24] = nodeSettings.unknownIcon;
            icons[25] = nodeSettings.inactiveIcon;
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(this, "The node data file is not found!\nDefault values will be loaded."
                    , "Warning", JOptionPane.WARNING_MESSAGE);
            loadDefaultNodeIcons();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "The node data file cannot be read!\nDefault values will be loaded."
                    , "Warning", JOptionPane.WARNING_MESSAGE);
            loadDefaultNodeIcons();
        }
        //load link details
        // The file holds one serialized LinkClass. A missing or unreadable file loads the
        // defaults after a warning.
        try (FileInputStream inFile = new FileInputStream("./Data/linkDetails.DAT");
             ObjectInputStream objInput = new ObjectInputStream(inFile)) {
            // Same fallback rule as the node file: a null object or a failing getter ends in the
            // general catch.
            linkSettings = (LinkClass) objInput.readObject();
            solidColorSwatch.setForeground(linkSettings.getLinkColor1());
            weakColorSwatch.setForeground(linkSettings.getLinkColor2());
            // The text fields show String.valueOf of the stored values, so the later apply methods
            // re-parse exactly what was loaded.
            solidThicknessField.setText(String.valueOf(linkSettings.getThickness1()));
            weakThicknessField.setText(String.valueOf(linkSettings.getThickness2()));
            // Both patterns must hold at least four values. A shorter array throws partway
            // through, and the catch below loads the defaults.
            float[] solidPattern = linkSettings.getSolidPattern();
            float[] dashedPattern = linkSettings.getDashedPattern();
            solidPattern1Field.setText(String.valueOf(solidPattern[0]));
            solidPattern2Field.setText(String.valueOf(solidPattern[1]));
            solidPattern3Field.setText(String.valueOf(solidPattern[2]));
            solidPattern4Field.setText(String.valueOf(solidPattern[3]));

            weakPattern1Field.setText(String.valueOf(dashedPattern[0]));
            weakPattern2Field.setText(String.valueOf(dashedPattern[1]));
            weakPattern3Field.setText(String.valueOf(dashedPattern[2]));
            weakPattern4Field.setText(String.valueOf(dashedPattern[3]));

            // The previews take the colour back from the swatches, which were just set from the
            // file, so swatch and preview stay in step.
            solidPreview.setLineStyle(linkSettings.getThickness1(), solidPattern, solidColorSwatch.getForeground());
            weakPreview.setLineStyle(linkSettings.getThickness2(), dashedPattern, weakColorSwatch.getForeground());
            solidPreview.repaint();
            weakPreview.repaint();
        } catch (FileNotFoundException e) {
            JOptionPane.showMessageDialog(this, "The link data file is not found!\nDefault values will be loaded."
                    , "Warning", JOptionPane.WARNING_MESSAGE);
            loadDefaultLinkSettings();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "The link data file cannot be read!\nDefault values will be loaded."
                    , "Warning", JOptionPane.WARNING_MESSAGE);
            loadDefaultLinkSettings();
        }
        //show the icons of the first node type
        okIconLabel.setIcon(icons[0]);
        nokIconLabel.setIcon(icons[1]);
        // The cast holds because every slot in icons is an ImageIcon; ImageIcon's toString gives
        // its description, which for an icon built from a file name is that name.
        imagePathField.setText(((ImageIcon) okIconLabel.getIcon()).toString());
        // Selection starts on the OK label, matching its lowered border and slot 0.
        selectedLabel = okIconLabel;	//OK icon is selected by default
        selectedSlot = 0;
    }

    //Loads default node icons
    final void loadDefaultNodeIcons() {
        // ImageIcon does not throw on a missing file; a failed load only shows as an empty icon.
        icons[0] = new ImageIcon("img/gateway_ok.gif");
        icons[1] = new ImageIcon("img/gateway_nok.gif");
        icons[2] = new ImageIcon("img/relay_ok.gif");
        icons[3] = new ImageIcon("img/relay_nok.gif");
        icons[4] = new ImageIcon("img/cr_ok.gif");
        icons[5] = new ImageIcon("img/cr_nok.gif");
        icons[6] = new ImageIcon("img/drg_ok.gif");
        icons[7] = new ImageIcon("img/drg_nok.gif");
        icons[8] = new ImageIcon("img/drr_ok.gif");
        icons[9] = new ImageIcon("img/drr_nok.gif");
        icons[10] = new ImageIcon("img/drcr_ok.gif");
        icons[11] = new ImageIcon("img/drcr_nok.gif");

        icons[12] = new ImageIcon("img/l2gw_ok.gif");
        icons[13] = new ImageIcon("img/l2_ok.gif");
        icons[14] = new ImageIcon("img/apbridge.gif");
        icons[15] = new ImageIcon("img/aprouter.gif");
        icons[16] = new ImageIcon("img/mlrd.gif");
        icons[17] = new ImageIcon("img/slave.gif");
        icons[18] = new ImageIcon("img/master.gif");
        icons[19] = new ImageIcon("img/wds.gif");
        icons[20] = new ImageIcon("img/repeater.gif");
        icons[21] = new ImageIcon("img/clientbridge.gif");
        icons[22] = new ImageIcon("img/clientrouter.gif");
        icons[23] = new ImageIcon("img/wdsrouter.gif");
        icons[24] = new ImageIcon("img/l2_nok.gif");
        icons[25] = new ImageIcon("img/node_off.gif");

        // Refreshes the icon labels for whatever combo entry is selected, which during
        // construction is index 0.
        updateNodeTypeDisplay();
        // Changing the selection from its initial unchecked state fires ShowLabelListener.
        showLabelCheckBox.setSelected(true);
        ipAddressLabel.setForeground(Color.black);
    }

    //Loads default link settings
    final void loadDefaultLinkSettings() {
        // Fresh four-element arrays are handed to the previews on each call.
        float[] solidPattern = new float[4];
        float[] dashedPattern = new float[4];

        solidColorSwatch.setForeground(Color.blue);
        solidThicknessField.setText("1.6");
        solidPattern1Field.setText("20");
        solidPattern2Field.setText("0");
        solidPattern4Field.setText("0");
        solidPattern3Field.setText("0");
        // Parsing back from the fields rather than using literals keeps the values shown in the
        // text boxes and the values drawn identical.
        solidPattern[0] = Float.parseFloat(solidPattern1Field.getText());
        solidPattern[1] = Float.parseFloat(solidPattern2Field.getText());
        solidPattern[2] = Float.parseFloat(solidPattern3Field.getText());
        solidPattern[3] = Float.parseFloat(solidPattern4Field.getText());

        weakColorSwatch.setForeground(Color.red);
        weakThicknessField.setText("1.6");
        weakPattern1Field.setText("20");
        weakPattern2Field.setText("5");
        weakPattern3Field.setText("10");
        weakPattern4Field.setText("5");
        dashedPattern[0] = Float.parseFloat(weakPattern1Field.getText());
        dashedPattern[1] = Float.parseFloat(weakPattern2Field.getText());
        dashedPattern[2] = Float.parseFloat(weakPattern3Field.getText());
        dashedPattern[3] = Float.parseFloat(weakPattern4Field.getText());

        // Float.parseFloat accepts a trailing f, so "1.6" + "f" becomes "1.6f" and parses to 1.6.
        solidPreview.setLineStyle(Float.parseFloat(solidThicknessField.getText()+"f"), solidPattern, solidColorSwatch.getForeground());
        weakPreview.setLineStyle(Float.parseFloat(weakThicknessField.getText()+"f"), dashedPattern, weakColorSwatch.getForeground());
        solidPreview.repaint();
        weakPreview.repaint();
    }

    //show new link settings (if user updates)
    final void applySolidLinkSettings() {
        float[] solidPattern = new float[4];
        float thickness;

        //check if it is a number
        try {
            // Appending "f" means text already ending in a type suffix, such as "2f", becomes
            // "2ff" and fails to parse, and an empty field becomes "f", which also fails.
            thickness = Float.parseFloat(solidThicknessField.getText()+"f");
            // Bounds are inclusive: 0 and 10 pass, 10.5 is rejected.
            if (thickness < 0 || thickness > 10) {
                JOptionPane.showMessageDialog(this, "Thickness should be in the range of 0 to 10!", "Error",
                        JOptionPane.ERROR_MESSAGE);
                solidPreview.valid = false;
                solidPreview.repaint();
                return;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Thickness should be integer!", "Error",
                    JOptionPane.ERROR_MESSAGE);
            solidPreview.valid = false;
            solidPreview.repaint();
            return;
        }
        //check if pattern is a number / in the range
        try {
            // The pattern fields are parsed without an added suffix, so "5f" is accepted here
            // although it would fail in the thickness field.
            solidPattern[0] = Float.parseFloat(solidPattern1Field.getText());
            solidPattern[1] = Float.parseFloat(solidPattern2Field.getText());
            solidPattern[2] = Float.parseFloat(solidPattern3Field.getText());
            solidPattern[3] = Float.parseFloat(solidPattern4Field.getText());
            //invalid pattern check
            if (solidPattern[0] <= 0 && solidPattern[2] <= 0) {
                JOptionPane.showMessageDialog(this, "Invalid pattern!", "Error", JOptionPane.ERROR_MESSAGE);
                solidPreview.valid = false;
                solidPreview.repaint();
                return;
            }
            // Each raw text is range-checked from 0.0 to 50.0 after parsing; this method shows no
            // message of its own on this branch.
            if (!rangeChecker.checkDoubleRange(solidPattern1Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(solidPattern2Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(solidPattern3Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(solidPattern4Field.getText(), 0.0, 50.0)) {
                solidPreview.valid = false;
                solidPreview.repaint();
                return;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Pattern should be integer!", "Error",
                    JOptionPane.ERROR_MESSAGE);
            solidPreview.valid = false;
            solidPreview.repaint();
            return;
        }
        //everything is kosher, now apply the link
        solidPreview.valid = true;

        // The preview receives this method's local array, so later edits to the fields do not
        // change it until Update is pressed again.
        solidPreview.setLineStyle(thickness, solidPattern, solidColorSwatch.getForeground());
        solidPreview.repaint();
    }

    //show new link settings (if user updates)
    final void applyWeakLinkSettings() {
        float[] dashedPattern = new float[4];
        float thickness;

        //check if it is a number
        try {
            // The same "f" suffix rule applies: "3" parses as 3.0, "3f" fails.
            thickness = Float.parseFloat(weakThicknessField.getText()+"f");
            if (thickness < 0 || thickness > 10) {
                JOptionPane.showMessageDialog(this, "Thickness should be in the range of 0 to 10!", "Error",
                        JOptionPane.ERROR_MESSAGE);
                weakPreview.valid = false;
                weakPreview.repaint();
                return;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Thickness should be integer!", "Error",
                    JOptionPane.ERROR_MESSAGE);
            weakPreview.valid = false;
            weakPreview.repaint();
            return;
        }
        //check if pattern is a number / in the range
        try {
            dashedPattern[0] = Float.parseFloat(weakPattern1Field.getText());
            dashedPattern[1] = Float.parseFloat(weakPattern2Field.getText());
            dashedPattern[2] = Float.parseFloat(weakPattern3Field.getText());
            dashedPattern[3] = Float.parseFloat(weakPattern4Field.getText());
            //invalid pattern check
            if (dashedPattern[0] <= 0 && dashedPattern[2] <= 0) {
                JOptionPane.showMessageDialog(this, "Invalid pattern!", "Error", JOptionPane.ERROR_MESSAGE);
                weakPreview.valid = false;
                weakPreview.repaint();
                return;
            }
            // Range failures from checkDoubleRange return without a dialog from this method, as on
            // the solid side.
            if (!rangeChecker.checkDoubleRange(weakPattern1Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(weakPattern2Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(weakPattern3Field.getText(), 0.0, 50.0) ||
                    !rangeChecker.checkDoubleRange(weakPattern4Field.getText(), 0.0, 50.0)) {
                weakPreview.valid = false;
                weakPreview.repaint();
                return;
            }
        } catch (NumberFormatException e) {
            JOptionPane.showMessageDialog(this, "Pattern should be integer!", "Error",
                    JOptionPane.ERROR_MESSAGE);
            weakPreview.valid = false;
            weakPreview.repaint();
            return;
        }
        //everything is kosher, now apply the link
        weakPreview.valid = true;
        weakPreview.setLineStyle(thickness, dashedPattern, weakColorSwatch.getForeground());
        weakPreview.repaint();
    }

    //check if valid image, If yes, then update image, else error
    final void applyImagePath() {
        if (selectedLabel == null)
            return;
        // ImageIcon loads the image synchronously through a MediaTracker, so the load status is
        // final when checked on the next line.
        ImageIcon newImg = new ImageIcon(imagePathField.getText());
        // On a load error the typed path is left in the field so it can be corrected.
        if (newImg.getImageLoadStatus() == MediaTracker.ERRORED) { //image not found
            JOptionPane.showMessageDialog(this, "The image file is not found! Please try again"
                    , "Error", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // Either dimension over 30 rejects the image: 32 by 16 fails on width, while exactly 30 by
        // 30 passes.
        if (newImg.getIconHeight() > 30 || newImg.getIconWidth() > 30) {
            JOptionPane.showMessageDialog(this, "The image file must not larger than 30x30 pixels!" +
                                                " Please try another image", "Error", JOptionPane.ERROR_MESSAGE);
            // Unlike the not-found case, the field is reset to the string form of the icon still
            // in the slot, so field and label agree again.
            imagePathField.setText(icons[selectedSlot].toString());//show the old image link
            return;
        }
        // Array slot and label are updated together, keeping selectedLabel and selectedSlot
        // consistent with what is drawn.
        icons[selectedSlot] = newImg;
        selectedLabel.setIcon(icons[selectedSlot]);
    }

    //update panel
    final void updateNodeTypeDisplay() {        
        int updateId = nodeTypeCombo.getSelectedIndex();        
        int tmpSelected;
        // Example: index 2 (Client Relay) uses slots 4 and 5, since 2 << 1 is 4.
        if (updateId < 6) {     //show AP OK/NOK pairs
            inaccessibleLabel.setVisible(true);
            accessibleLabel.setVisible(true);
            nokIconLabel.setVisible(true);
            // Restores the raised, unselected look on the NOK label because the selection always
            // returns to the OK label below.
            nokIconLabel.setBorder(BorderFactory.createRaisedBevelBorder());
            // Re-adding a component already in this panel moves it rather than duplicating it; the
            // EAST anchor puts the OK icon back beside the NOK one.
            iconPanel.add(okIconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.EAST, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 50, 50));
            okIconLabel.setIcon(icons[updateId << 1]);
            nokIconLabel.setIcon(icons[(updateId << 1) + 1]);
            tmpSelected = updateId << 1;
        } else {    //show node OK
            inaccessibleLabel.setVisible(false);
            accessibleLabel.setVisible(false);
            // GridBagLayout skips invisible components, so hiding NOK and its caption leaves the
            // OK label alone in the grid.
            nokIconLabel.setVisible(false);            
            // CENTER anchoring centres the lone icon now that the NOK column is gone.
            iconPanel.add(okIconLabel, new GridBagConstraints(0, 0, 1, 1, 1.0, 0.0
                    ,GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(5, 0, 5, 10), 50, 50));
            // Example: index 10 (MLRD) uses slot 16; the last entry, index 19, uses slot 25, the
            // last element of icons.
            okIconLabel.setIcon(icons[updateId + 6]);
            tmpSelected = updateId + 6;
        }        
        // The lowered border marks the OK label as selected whichever branch ran.
        okIconLabel.setBorder(BorderFactory.createLoweredBevelBorder());
        selectedLabel = okIconLabel;
        selectedSlot = tmpSelected;                
        // The path field always reflects the OK label, since that is the label just selected.
        imagePathField.setText(((ImageIcon) okIconLabel.getIcon()).toString());
        // revalidate is needed because constraints and visibility changed; repaint alone would not
        // re-run the layout.
        nodeTypeHolder.revalidate();//redraw panel
        nodeTypeHolder.repaint();
    }

}
