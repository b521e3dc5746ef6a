/*
 * Lets the user pick a MIB file and loads it into the frame's MIB tree. If loading throws, it
 * shows an error dialog.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

final class MibLoadListener implements ActionListener
{
    private MeshMainFrame frame;
    
    MibLoadListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        JFileChooser chooser = new JFileChooser("mib/");
        
        // Only the two FileExtFilter filters are offered, because the all-files choice is removed.
        // The chooser opens in the mib directory relative to the working directory.
        chooser.setAcceptAllFileFilterUsed(false);
        chooser.addChoosableFileFilter(new FileExtFilter(8));
        chooser.addChoosableFileFilter(new FileExtFilter(7));
        chooser.setDialogTitle("Load MIB File...");
        
        // Show dialog and check user action
        int option = chooser.showOpenDialog(frame);
        
        // Cancelling or closing the chooser leaves the tree unchanged.
        if (option == JFileChooser.APPROVE_OPTION)
        {
            try
            {
                frame.mibTree.addMib(chooser.getSelectedFile().toString());
            } catch (Exception ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(frame, "Failed to load the MIB file!", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
        
    }
}
