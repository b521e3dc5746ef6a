package fentavia;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

final class OkIconMouseListener extends MouseAdapter {

    private MapCustomizationTool tool;

    //Constructor
    OkIconMouseListener(MapCustomizationTool tool) {
        this.tool = tool;
    }

    /**
     * Called when a user clicks on the OK icon; selects that icon
     * and set the path to the image in the image field.
     */
    public final void mouseClicked(MouseEvent me) {

        int index = tool.nodeTypeCombo.getSelectedIndex();

        //unhighlight previous selection
        tool.nokIconLabel.setBorder(BorderFactory.createRaisedBevelBorder());

        //highlight image
        tool.okIconLabel.setBorder(BorderFactory.createLoweredBevelBorder());

        //set path
        tool.imagePathField.setText(((ImageIcon) tool.okIconLabel.getIcon()).toString());

        tool.selectedLabel = tool.okIconLabel;

        int slot = 0;
        if (index < 6) slot = index << 1;
        else slot = index+6;

        tool.selectedSlot = slot;
    }
}
