/*
 * File chooser filter whose integer type selects both the accepted extensions and the description
 * text. Directories always pass so the user can browse; a file passes only when its lowercased
 * extension fits the type.
 */
package fentavia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class FileExtFilter extends FileFilter{

  /**
   * Codes: 0 images, 1 map, 2 and 8 txt, 3 l2map, 4 any of the three map kinds, 5 stat, 6 ezmap, 7
   * mib.
   */
  private int type;

  public FileExtFilter(int type){
    this.type = 0;
    setType(type);
  }

  @Override
  public boolean accept(File file){
    if(file.isDirectory())
      return true;
    String name = file.getName();
    String extension = null;
    // An extension exists only when the last dot is neither the first nor the last character. For
    // example, "Map.EZMAP" gives "ezmap", while ".png" and "name." give none and are rejected.
    int dot = name.lastIndexOf('.');
    if(dot > 0 && dot < name.length() - 1)
      extension = name.substring(dot + 1).toLowerCase();
    if(extension != null)
      if(type == 0) {
        if(extension.equals("tiff") ||
            extension.equals("gif") ||
            extension.equals("jpeg") ||
            extension.equals("jpg") ||
            extension.equals("tif") ||
            extension.equals("png"))
          return true;
        else
          return false;
      }
      else if(type == 4) {
        if(extension.equals("map") ||
            extension.equals("l2map") ||
            extension.equals("ezmap"))
          return true;
        else
          return false;
      }
      else if(type == 1) {
        if(extension.equals("map"))
          return true;
        else
          return false;
      }
      else if(type == 3) {
        if(extension.equals("l2map"))
          return true;
        else
          return false;
      }
      else if(type == 6) {
        if(extension.equals("ezmap"))
          return true;
        else
          return false;
      }
      else if(type == 2 || type == 8) {
        if(extension.equals("txt"))
          return true;
        else
          return false;
      }
      else if(type == 7) {
        if(extension.equals("mib"))
          return true;
        else
          return false;
      }
      else if(type == 5) {
        if(extension.equals("stat"))
          return true;
        else
          return false;
      }
    // Reached for files with no extension or with an unlisted type code, so such codes accept no
    // files.
    return false;
  }

  @Override
  public String getDescription(){
    // Type 1 and any unlisted code fall through to the Layer-3 text.
    if(type == 0)
      return "All Images";
    if(type == 5)
      return "Statistic Files (*.stat)";
    if(type == 2)
      return "Log Files (*.txt)";
    if(type == 3)
      return "Layer-2 Maps (*.l2map)";
    if(type == 4)
      return "All Maps (*.map, *.l2map, *.ezmap)";
    if(type == 6)
      return "EZ Maps (*.ezmap)";
    if(type == 7)
      return "MIB Files (*.mib)";
    if(type == 8)
      return "Text Files (*.txt)";
    else
      return "Layer-3 Maps (*.map)";
  }

  public void setType(int type){
    this.type = type;
    return;
  }
}
