package com.borland.jbcl.sql.monitor;

public class ResTable extends Res$Table {
  private static final String[] entries = new String[] {
      // #0: "Enable log output"
      "Enable log output",

      // #1: ""
      "",

      // #2: "Save to File"
      "Save to File",

      // #3: ""
      "",

      // #4: "Clear log"
      "Clear log",

      // #5: ""
      "",

      // #6: "Save output to file"
      "Save output to file",

      // #7: "JDBC Monitor Dialog"
      "JDBC Monitor Dialog"

  };
  public static final String signature = "";
  public ResTable() {
    super();
    strings = entries;
  }
  public static String getId() { return "package com.borland.jbcl.sql.monitor;  res"; }
  public static long getCRC32() { return 2466225959L; }
}
