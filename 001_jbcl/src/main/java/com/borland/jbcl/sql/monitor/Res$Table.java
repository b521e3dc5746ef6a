package com.borland.jbcl.sql.monitor;

/** The resource table base of this package. */
public class Res$Table extends com.borland.jbcl.util.Res$Table {
}
