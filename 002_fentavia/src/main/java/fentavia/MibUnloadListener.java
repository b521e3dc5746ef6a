/*
 * Unloads the MIB modules selected in the frame's tree after the user confirms.
 */
package fentavia;

import com.adventnet.snmp.mibs.MibModule;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class MibUnloadListener implements ActionListener
{
    private MeshMainFrame frame;
    
    MibUnloadListener(MeshMainFrame frame)
    {
        this.frame = frame;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // Retrieve selected nodes
        MibModule[] mibs = frame.mibTree.getSelectedMibModules();
        
        // With nothing selected there is no prompt and no change.
        if (mibs.length == 0) return;
                
        // Confirm action
        int option = JOptionPane.showConfirmDialog(frame, 
                "Are you sure you want to unload\n" +
                " the selected MIB(s)?", 
                "Unload MIB?", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (option == JOptionPane.YES_OPTION)
        {
            // Delete MIB modules
            try
            {
                // Modules are deleted in order. If one throws, the loop stops: modules before it
                // stay unloaded, those after it stay loaded, and a single error message covers
                // them all.
                for (int i = 0; i < mibs.length; i++)
                    frame.mibTree.deleteMib(mibs[i].getName().toString());
            } catch (Exception ex)
            {
                JOptionPane.showMessageDialog(frame, "Failed to unload the selected MIB(s)!", "Error", JOptionPane.ERROR_MESSAGE);
            }
        }
    }
}
