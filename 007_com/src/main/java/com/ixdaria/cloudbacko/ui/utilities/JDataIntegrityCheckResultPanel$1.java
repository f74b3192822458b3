/*
 * Scroll pane that holds the content of JDataIntegrityCheckResultPanel. Each size query keeps the
 * width the superclass computes and overrides only the height.
 */
package com.ixdaria.cloudbacko.ui.utilities;

import com.ixdaria.afc.uicomponent.JIxdariaScrollPane;

import java.awt.Dimension;

// Scroll pane whose height is fixed at 400 pixels.
class JDataIntegrityCheckResultPanel$1 extends JIxdariaScrollPane {
  final JDataIntegrityCheckResultPanel owner;

  JDataIntegrityCheckResultPanel$1(JDataIntegrityCheckResultPanel panel) {
    super();
    this.owner = panel;
  }

  @Override
  public Dimension getMaximumSize() {
    Dimension size = super.getMaximumSize();
    // Giving the minimum, preferred and maximum sizes the same height stops the layout from
    // stretching or shrinking the pane vertically, so longer content scrolls instead.
    size.height = 400;
    return size;
  }

  @Override
  public Dimension getMinimumSize() {
    Dimension size = super.getMinimumSize();
    size.height = 400;
    return size;
  }

  @Override
  public Dimension getPreferredSize() {
    Dimension size = super.getPreferredSize();
    size.height = 400;
    return size;
  }
}
