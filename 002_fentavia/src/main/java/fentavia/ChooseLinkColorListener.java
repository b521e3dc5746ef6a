package fentavia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the button that chooses the link colour.
 */
final class ChooseLinkColorListener implements ActionListener {

    private MapCustomizationTool tool;

    //Constructor
    ChooseLinkColorListener(MapCustomizationTool tool) {
        this.tool = tool;
    }

    /**
     * Displays a new color chooser dialog for setting the link colour.
     * @param e ActionEvent button click
     */
    public final void actionPerformed(ActionEvent e) {

        tool.nodeStatusPanel = new ColorChooserDialog();
        Color c = ColorChooserDialog.showDialog(
                        tool,
                        "Choose Link Color",
                        Color.BLACK);
        if (c != null)
            tool.weakColorSwatch.setForeground(c);
        tool.weakColorSwatch.revalidate();
    }
}
