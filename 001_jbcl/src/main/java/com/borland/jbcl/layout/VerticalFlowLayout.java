/*
 * Sizes and places only the visible children: preferredLayoutSize and minimumLayoutSize both go
 * through layoutSize, which sums child heights and takes the widest child, and layoutContainer
 * gives every child the full inner width; both run under the container's tree lock.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;

/**
 * Lays the children of its container out top to bottom at their preferred
 * heights, hgap and vgap apart; with vertical fill the last one takes the
 * remaining height. It keeps no per-container state, so one instance may
 * serve several containers.
 */
public class VerticalFlowLayout extends FlowLayout {
  private boolean verticalFill;

  public VerticalFlowLayout() {
    super();
  }

  public void setVerticalFill(boolean verticalFill) {
    this.verticalFill = verticalFill;
  }

  public Dimension preferredLayoutSize(Container target) {
    return layoutSize(target, true);
  }

  public Dimension minimumLayoutSize(Container target) {
    return layoutSize(target, false);
  }

  private Dimension layoutSize(Container target, boolean preferred) {
    synchronized (target.getTreeLock()) {
      Dimension dim = new Dimension(0, 0);
      int count = 0;
      for (Component c : target.getComponents()) {
        if (!c.isVisible()) continue;
        Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
        dim.width = Math.max(dim.width, d.width);
        dim.height += d.height;
        count++;
      }
      // Gaps are added only between children. For heights 10, 25 and 7 with vgap 3 this gives 42 +
      // 2*3 = 48, and the outer gaps below bring it to 54 before insets.
      if (count > 1) dim.height += (count - 1) * getVgap();
      Insets insets = target.getInsets();
      dim.width += insets.left + insets.right + 2 * getHgap();
      dim.height += insets.top + insets.bottom + 2 * getVgap();
      return dim;
    }
  }

  public void layoutContainer(Container target) {
    synchronized (target.getTreeLock()) {
      Insets insets = target.getInsets();
      int x = insets.left + getHgap();
      int y = insets.top + getVgap();
      int width = target.getWidth() - x - insets.right - getHgap();
      int bottom = target.getHeight() - insets.bottom - getVgap();
      Component last = null;
      for (Component c : target.getComponents()) {
        // The last visible child is found first, so vertical fill goes to it and not to a hidden
        // child at the end.
        if (c.isVisible()) last = c;
      }
      for (Component c : target.getComponents()) {
        if (!c.isVisible()) continue;
        int h = c.getPreferredSize().height;
        // Fill only ever grows the child down to the bottom edge. A preferred height that is
        // already larger is kept, and the child may then overflow.
        if (c == last && verticalFill) h = Math.max(h, bottom - y);
        c.setBounds(x, y, width, h);
        y += h + getVgap();
      }
    }
  }
}
