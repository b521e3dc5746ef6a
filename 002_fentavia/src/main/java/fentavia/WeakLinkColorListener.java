package fentavia;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Listener for the button that chooses the weak link colour.
 */
final class WeakLinkColorListener implements ActionListener {

    private MapCustomizationTool tool;

    //Constructor
    WeakLinkColorListener(MapCustomizationTool tool) {
        this.tool = tool;
    }

    /**
     * Displays a new color chooser dialog for setting the weak link colour.
     * @param e ActionEvent button click
     */
    public final void actionPerformed(ActionEvent e) {

        tool.colorChooser = new ColorChooserDialog();
        Color c = ColorChooserDialog.showDialog(
                        tool,
                        "Choose Link Color",
                        Color.BLACK);
        if (c != null)
            tool.weakColorSwatch.setForeground(c);
        tool.weakColorSwatch.revalidate();
    }
}
