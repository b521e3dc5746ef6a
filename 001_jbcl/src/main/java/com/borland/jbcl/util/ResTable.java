package com.borland.jbcl.util;

public class ResTable extends Res$Table {
  private static final String[] entries = new String[] {
      // #0: "Current Look & Feel"
      "Current Look & Feel",

      // #1: "Root component"
      "Root component",

      // #2: "ColorWheel increment must be in range (1-255)"
      "ColorWheel increment must be in range (1-255)",

      // #3: "Invalid ColorWheel cycle: "
      "Invalid ColorWheel cycle: "

  };
  public static final String signature = "";
  public ResTable() {
    super();
    strings = entries;
  }
  public static String getId() { return "package com.borland.jbcl.util;  res"; }
  public static long getCRC32() { return 1201579124L; }
}
