/*
 * File chooser for saving a D-map that asks the user to confirm before approving a name whose map
 * file already exists.
 */
package fentavia;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class DMapOverwriteConfirmChooser extends JFileChooser
{
    DMapOverwriteConfirmChooser(DMapContainer container, String path)
    {
        super(path);
    }
    
    
    public final void approveSelection()
    {
        // A name counts as taken if the file exists as typed or with .ezmap appended, so choosing
        // site1 matches an existing site1.ezmap.
        if (
                (new File(getSelectedFile().getAbsolutePath()).exists() ||
                new File(getSelectedFile().getAbsolutePath() + ".ezmap").exists())
            )
        {
            int option = JOptionPane.showConfirmDialog(
                    this,
                    "The map of \"" + getSelectedFile().getAbsoluteFile().getName() + "\" is existing." +
                    "\nAre you sure you want to overwrite it?",
                    "Map Profile Exist", JOptionPane.OK_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);

            // On Cancel, or if the prompt is closed, the method returns without approving, so the
            // chooser stays open for another name.
            if (option != JOptionPane.OK_OPTION)
                return;
        }

        super.approveSelection();
    }
}
