package fentavia;

import java.io.File;

import javax.swing.filechooser.FileFilter;

/**
 * File-chooser filter picked by a type code. Directories always pass so the user can navigate.
 */
public class FileExtFilter extends FileFilter{

  private int type;

  public FileExtFilter(int i){
    this.type = 0;
    setType(i);
  }

  @Override
  public boolean accept(File file){
    if(file.isDirectory())
      return true;
    String s = file.getName();
    String s1 = null;
    int k;
    // A dot in first or last place gives no extension, so ".map" and "a." are rejected.
    if((k = s.lastIndexOf('.')) > 0 && k < s.length() - 1)
      s1 = s.substring(k + 1).toLowerCase();
    // Codes: 0 images, 1 .map, 2 and 8 .txt, 3 .l2map, 4 all map kinds, 5 .stat, 6 .ezmap, 7 .mib.
    // Unknown codes reject every file.
    if(s1 != null)
      if(type == 0) {
        if(s1.equals("tiff") ||
            s1.equals("gif") ||
            s1.equals("jpeg") ||
            s1.equals("jpg") ||
            s1.equals("tif") ||
            s1.equals("png"))
          return true;
        else
          return false;
      }
      else if(type == 4) {
        if(s1.equals("map") ||
            s1.equals("l2map") ||
            s1.equals("ezmap"))
          return true;
        else
          return false;
      }
      else if(type == 1) {
        if(s1.equals("map"))
          return true;
        else
          return false;
      }
      else if(type == 3) {
        if(s1.equals("l2map"))
          return true;
        else
          return false;
      }
      else if(type == 6) {
        if(s1.equals("ezmap"))
          return true;
        else
          return false;
      }
      else if(type == 2 || type == 8) {
        if(s1.equals("txt"))
          return true;
        else
          return false;
      }
      else if(type == 7) {
        if(s1.equals("mib"))
          return true;
        else
          return false;
      }
      else if(type == 5) {
        if(s1.equals("stat"))
          return true;
        else
          return false;
      }
    return false;
  }

  @Override
  public String getDescription(){
    // Type 1 and any unknown code both fall through to the Layer-3 label.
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

  public void setType(int i){
    this.type = i;
    return;
  }
}
