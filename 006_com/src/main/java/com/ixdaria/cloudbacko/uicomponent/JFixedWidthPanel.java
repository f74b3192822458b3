/*
 * A transparent panel whose preferred and minimum widths are forced to fixedWidth while its
 * heights come from the normal layout, so containers size it to that width.
 */
package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Dimension;

import javax.swing.JPanel;

public class JFixedWidthPanel
  extends JPanel
{
  private int fixedWidth = 700;
  
  public JFixedWidthPanel()
  {
    setOpaque(false);
  }
  
  public Dimension getPreferredSize()
  {
    Dimension localDimension = super.getPreferredSize();
    if (this.fixedWidth >= 0) {
      localDimension.width = this.fixedWidth;
    }
    return localDimension;
  }
  
  public Dimension getMinimumSize()
  {
    Dimension localDimension = super.getMinimumSize();
    if (this.fixedWidth > 0) {
      localDimension.width = this.fixedWidth;
    }
    return localDimension;
  }
}
