package fentavia;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;

final class SaveDetailsListener implements ActionListener
{
    private MapCustomizationTool tool;
    
    SaveDetailsListener(MapCustomizationTool tool)
    {
        this.tool = tool;
    }
    
    public final void actionPerformed(ActionEvent e)
    {
        tool.applySolidLinkSettings();
        tool.applyWeakLinkSettings();
        
        LinkClass lClass = new LinkClass(
        		tool.solidPreview.linkColor, 
        		tool.solidPreview.linkWidth, 
        		tool.solidPreview.linkStyle, 
        		tool.weakPreview.linkColor, 
        		tool.weakPreview.linkWidth, 
        		tool.weakPreview.linkStyle);
        ApUnitClass nClass = new ApUnitClass(tool.icons, tool.ipAddressLabel.getForeground(), tool.showLabelCheckBox.isSelected());
                
        FileOutputStream fileOut = null;
        ObjectOutputStream out = null;

        try 
        {
            fileOut = new FileOutputStream("./Data/linkDetails.DAT");
            out = new ObjectOutputStream(fileOut);
            out.writeObject(lClass);
            out.flush();
            
            fileOut.close();
            out.close();
        } catch (Exception ex) 
        {
            ex.printStackTrace();
        }
        
        try 
        {
            fileOut = new FileOutputStream("./Data/nodeDetails.DAT");
            out = new ObjectOutputStream(fileOut);
            out.writeObject(nClass);
            out.flush();
            
            fileOut.close();
            out.close();
        } catch (Exception ex) 
        {
            ex.printStackTrace();
        }
    }
}
