/*
 * Serves the strings array by decimal index: handleGetObject returns null for a key that is not a
 * number or is out of range, so ResourceBundle looks to a parent or reports the key missing;
 * getKeys lists "0" up to length - 1.
 */
package com.borland.jbcl.util;

import java.util.Collections;
import java.util.Enumeration;
import java.util.ResourceBundle;

/**
 * Base of the resource tables: a ResourceBundle over <code>strings</code>,
 * keyed by the entry's number ("0", "1", ...).
 */
public class Res$Table extends ResourceBundle {
  protected String[] strings;

  protected Object handleGetObject(String key) {
    try {
      int i = Integer.parseInt(key);
      return i >= 0 && i < strings.length ? strings[i] : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public Enumeration<String> getKeys() {
    String[] keys = new String[strings.length];
    for (int i = 0; i < keys.length; i++) keys[i] = String.valueOf(i);
    return Collections.enumeration(java.util.Arrays.asList(keys));
  }
}
