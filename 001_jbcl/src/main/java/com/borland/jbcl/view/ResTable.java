package com.borland.jbcl.view;

public class ResTable extends Res$Table {
  private static final String[] entries = new String[] {
      // #0: "Can't use FileDialog without a frame"
      "Can't use FileDialog without a frame",

      // #1: "Bad vertical alignment: {0}"
      "Bad vertical alignment: {0}",

      // #2: "Bad horizontal alignment: {0}"
      "Bad horizontal alignment: {0}",

      // #3: "Could not find file:  {0}"
      "Could not find file:  {0}",

      // #4: "Select an image file to load"
      "Select an image file to load",

      // #5: "Column {0}"
      "Column {0}",

      // #6: "{0} out of range"
      "{0} out of range",

      // #7: "firstRect and secondRect must be constructed Rectangle objects"
      "firstRect and secondRect must be constructed Rectangle objects",

      // #8: "Illegal subfocus value (out of range)."
      "Illegal subfocus value (out of range).",

      // #9: "Stream does not support reset"
      "Stream does not support reset",

      // #10: "ItemEditor cannot post current value"
      "ItemEditor cannot post current value",

      // #11: "..."
      "...",

      // #12: "(null)"
      "(null)",

      // #13: "Column {0}"
      "Column {0}",

      // #14: "Alignment setting"
      "Alignment setting",

      // #15: "Always start edit session"
      "Always start edit session",

      // #16: "Automatically start edit when a key is typed"
      "Automatically start edit when a key is typed",

      // #17: "Insert blank data object when component is empty"
      "Insert blank data object when component is empty",

      // #18: "Background color"
      "Background color",

      // #19: "Column name from DataSet"
      "Column name from DataSet",

      // #20: "DataSet data source"
      "DataSet data source",

      // #21: "Automatic toolTipText from model"
      "Automatic toolTipText from model",

      // #22: "Double buffered painting"
      "Double buffered painting",

      // #23: "Change the subfocus item when mouse is dragged"
      "Change the subfocus item when mouse is dragged",

      // #24: "Allow in-place editing"
      "Allow in-place editing",

      // #25: "Enabled state"
      "Enabled state",

      // #26: "Flat borders"
      "Flat borders",

      // #27: "Focus aware state"
      "Focus aware state",

      // #28: "Default font"
      "Default font",

      // #29: "Foreground color"
      "Foreground color",

      // #30: "Auto-size ItemEditors"
      "Auto-size ItemEditors",

      // #31: "Horizontal indent (pixels)"
      "Horizontal indent (pixels)",

      // #32: "Item margins [top, left, bottom, right] (pixels)"
      "Item margins [top, left, bottom, right] (pixels)",

      // #33: "Item string array"
      "Item string array",

      // #34: "Label text"
      "Label text",

      // #35: "Label string array"
      "Label string array",

      // #36: "Layout manager for contained components"
      "Layout manager for contained components",

      // #37: "Left margin (pixels)"
      "Left margin (pixels)",

      // #38: "Border spacing [top, left, bottom, right] (pixels)"
      "Border spacing [top, left, bottom, right] (pixels)",

      // #39: "Data Model"
      "Data Model",

      // #40: "Allow multiple selection"
      "Allow multiple selection",

      // #41: "Navigate with DataSet (row cursor)"
      "Navigate with DataSet (row cursor)",

      // #42: "Opaque setting (false == transparent)"
      "Opaque setting (false == transparent)",

      // #43: "Orientation setting"
      "Orientation setting",

      // #44: "Show rollover item"
      "Show rollover item",

      // #45: "Auto-post after editing"
      "Auto-post after editing",

      // #46: "Auto-post after losing focus"
      "Auto-post after losing focus",

      // #47: "Preferred layout size (pixels)"
      "Preferred layout size (pixels)",

      // #48: "Read only state"
      "Read only state",

      // #49: "Resizable state"
      "Resizable state",

      // #50: "ScrollBar display policy"
      "ScrollBar display policy",

      // #51: "Selectable state"
      "Selectable state",

      // #52: "Selected state"
      "Selected state",

      // #53: "Show focus rectangle"
      "Show focus rectangle",

      // #54: "Display Horizontal Scrollbar (when needed)"
      "Display Horizontal Scrollbar (when needed)",

      // #55: "Show popup menu"
      "Show popup menu",

      // #56: "Display Vertical Scrollbar (when needed)"
      "Display Vertical Scrollbar (when needed)",

      // #57: "Initial size"
      "Initial size",

      // #58: "Snap scroll to origin"
      "Snap scroll to origin",

      // #59: "Text string"
      "Text string",

      // #60: "Background tiled texture"
      "Background tiled texture",

      // #61: "ToolTip help text"
      "ToolTip help text",

      // #62: "Transparent painting"
      "Transparent painting",

      // #63: "Title string"
      "Title string",

      // #64: "Image URL"
      "Image URL",

      // #65: "Top margin (pixels)"
      "Top margin (pixels)",

      // #66: "View Manager"
      "View Manager",

      // #67: "Visible state"
      "Visible state",

      // #68: "Horizontal gap (pixels)"
      "Horizontal gap (pixels)",

      // #69: "Vertical gap (pixels)"
      "Vertical gap (pixels)",

      // #70: "Image"
      "Image",

      // #71: "Image Name"
      "Image Name",

      // #72: "Action command string"
      "Action command string",

      // #73: "Automatically append rows to end of grid"
      "Automatically append rows to end of grid",

      // #74: "Height of column header (pixels)"
      "Height of column header (pixels)",

      // #75: "Show column header"
      "Show column header",

      // #76: "Column sizes (int[])"
      "Column sizes (int[])",

      // #77: "Default column width (pixels)"
      "Default column width (pixels)",

      // #78: "Grid line color"
      "Grid line color",

      // #79: "Show grid lines"
      "Show grid lines",

      // #80: "Show horizontal grid lines"
      "Show horizontal grid lines",

      // #81: "Allow column reordering"
      "Allow column reordering",

      // #82: "Navigate when ENTER key is pressed"
      "Navigate when ENTER key is pressed",

      // #83: "Navigate in grid when TAB key is pressed"
      "Navigate in grid when TAB key is pressed",

      // #84: "Allow column resizing"
      "Allow column resizing",

      // #85: "Allow row resizing"
      "Allow row resizing",

      // #86: "Show row header"
      "Show row header",

      // #87: "Width of row header (pixels)"
      "Width of row header (pixels)",

      // #88: "Select entire column"
      "Select entire column",

      // #89: "Select entire row"
      "Select entire row",

      // #90: "Sort column on header click (requires DataSet)"
      "Sort column on header click (requires DataSet)",

      // #91: "Current subfocus cell [row, column]"
      "Current subfocus cell [row, column]",

      // #92: "Show vertical grid lines"
      "Show vertical grid lines",

      // #93: "Automatically append items to end of list"
      "Automatically append items to end of list",

      // #94: "Item height (pixels)"
      "Item height (pixels)",

      // #95: "Item width (pixels)"
      "Item width (pixels)",

      // #96: "Rows all have the same height"
      "Rows all have the same height",

      // #97: "Rows all have the same width"
      "Rows all have the same width",

      // #98: "Current subfocus index"
      "Current subfocus index"

  };
  public static final String signature = "";
  public ResTable() {
    super();
    strings = entries;
  }
  public static String getId() { return "package com.borland.jbcl.view;  res"; }
  public static long getCRC32() { return 480696010L; }
}
