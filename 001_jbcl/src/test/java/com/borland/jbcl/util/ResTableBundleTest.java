/*
 * Loads tables through ResourceBundle.getBundle by base name, then checks that entries read back
 * by number key and that an unknown number raises MissingResourceException.
 */
package com.borland.jbcl.util;

import static org.junit.Assert.assertEquals;

import java.util.MissingResourceException;
import java.util.ResourceBundle;
import org.junit.Test;

public class ResTableBundleTest {

  @Test
  public void entriesReadBackByNumber() {
    ResourceBundle table = ResourceBundle.getBundle("com.borland.jbcl.view.ResTable");
    assertEquals("Can't use FileDialog without a frame", table.getString("0"));
    assertEquals("Select an image file to load", table.getString("4"));
  }

  @Test(expected = MissingResourceException.class)
  public void missingKeyIsRefused() {
    ResourceBundle.getBundle("com.borland.jbcl.util.ResTable").getString("99");
  }
}
