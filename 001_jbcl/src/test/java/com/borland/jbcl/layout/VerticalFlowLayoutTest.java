/*
 * With vgap 3 and hgap 0, labels of heights 10, 25 and 7 must start at y 3, 16 and 44 and each
 * keep its preferred height.
 */
package com.borland.jbcl.layout;

import static org.junit.Assert.assertEquals;

import java.awt.Dimension;
import javax.swing.JLabel;
import javax.swing.JPanel;
import org.junit.Test;

public class VerticalFlowLayoutTest {

  private static JLabel label(int height) {
    JLabel l = new JLabel();
    l.setPreferredSize(new Dimension(40, height));
    return l;
  }

  @Test
  public void stacksChildrenTopDownVgapApart() {
    VerticalFlowLayout layout = new VerticalFlowLayout();
    layout.setVgap(3);
    layout.setHgap(0);
    JPanel panel = new JPanel(layout);
    JLabel a = label(10), b = label(25), c = label(7);
    panel.add(a);
    panel.add(b);
    panel.add(c);
    // doLayout reads the panel's size, so it must be set first; with fill off, the extra height is
    // left empty.
    panel.setSize(100, 200);
    panel.doLayout();
    assertEquals(3, a.getY());
    assertEquals(10, a.getHeight());
    assertEquals(3 + 10 + 3, b.getY());
    assertEquals(25, b.getHeight());
    assertEquals(3 + 10 + 3 + 25 + 3, c.getY());
    assertEquals(7, c.getHeight());
  }
}
