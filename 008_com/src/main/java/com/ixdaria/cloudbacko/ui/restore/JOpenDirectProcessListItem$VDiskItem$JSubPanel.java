/*
 * Sub panel inside a virtual disk row. It lays out rows as its parent class does, but gives every
 * row, the first one included, a fixed top inset of 4 pixels.
 */
package com.ixdaria.cloudbacko.ui.restore;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

class JOpenDirectProcessListItem$VDiskItem$JSubPanel
  extends JOpenDirectProcessListItem$JListContentPanel
{
  JOpenDirectProcessListItem$VDiskItem$JSubPanel(JOpenDirectProcessListItem owner)
  {
    super(owner);
    
    setOpaque(false);
    setLayout(new GridBagLayout());
  }
  
  @Override
  protected GridBagConstraints createConstraints()
  {
    GridBagConstraints c = new GridBagConstraints();
    c.insets = new Insets(4, 0, 0, 0);
    c.gridx = 0;
    c.gridy = ((items.size() + 1) * 2);
    c.fill = 1;
    c.anchor = 23;
    c.weightx = 1.0D;
    c.weighty = 1.0D;
    return c;
  }
}
