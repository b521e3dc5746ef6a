package com.borland.jbcl.view;

/** The resource table base of this package. */
public class Res$Table extends com.borland.jbcl.util.Res$Table {
}
