/*
 * Saves the customization tool's settings. It first applies the solid and weak link settings, then
 * serializes the link styling and the node styling into two files in the Data folder.
 */
package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

import javax.swing.JOptionPane;

final class SaveDetailsListener implements ActionListener
{
    private MapCustomizationTool tool;
    
    SaveDetailsListener(MapCustomizationTool tool)
    {
        this.tool = tool;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        // Called before the preview fields are read, so the objects built below reflect these
        // updates.
        tool.applySolidLinkSettings();
        tool.applyWeakLinkSettings();
        
        LinkClass lClass = new LinkClass(
        		tool.solidPreview.linkColor, 
        		tool.solidPreview.linkWidth, 
        		tool.solidPreview.linkStyle, 
        		tool.weakPreview.linkColor, 
        		tool.weakPreview.linkWidth, 
        		tool.weakPreview.linkStyle);
        // Node styling takes the icons, the colour of the IP address label and whether labels are
        // shown.
        ApUnitClass nClass = new ApUnitClass(tool.icons, tool.ipAddressLabel.getForeground(), tool.showLabelCheckBox.isSelected());
                
        // Each file is written in its own try block, so a failure saving link data still lets node
        // data be saved. Try-with-resources closes both streams either way. The path is relative
        // to the working directory, and the Data folder must already exist.
        try (FileOutputStream fileOut = new FileOutputStream("./Data/linkDetails.DAT");
             ObjectOutputStream out = new ObjectOutputStream(fileOut))
        {
            out.writeObject(lClass);
            out.flush();
        } catch (Exception ex) 
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(tool, "The link data file could not be saved!", "Error", JOptionPane.ERROR_MESSAGE);
        }
        
        try (FileOutputStream fileOut = new FileOutputStream("./Data/nodeDetails.DAT");
             ObjectOutputStream out = new ObjectOutputStream(fileOut))
        {
            out.writeObject(nClass);
            out.flush();
        } catch (Exception ex) 
        {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(tool, "The node data file could not be saved!", "Error", JOptionPane.ERROR_MESSAGE);
        }
    }
}
