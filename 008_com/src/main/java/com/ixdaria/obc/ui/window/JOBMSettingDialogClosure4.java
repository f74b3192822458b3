/*
 * Button-row panel for JOBMSettingDialog whose preferred height is pinned to 28 pixels whatever
 * its contents ask for. It paints a flat band in the owner's upper background colour with a border
 * line along its bottom edge.
 */
package com.ixdaria.obc.ui.window;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

class JOBMSettingDialogClosure4 extends JPanel
{
   JOBMSettingDialogClosure4(JOBMSettingDialog dialog)
   {
      owner = dialog;
   }

   public Dimension getPreferredSize()
   {
      Dimension d = super.getPreferredSize();
      // Fixed height of the button row
      d.height = 28;

      return d;
   }

   protected void paintComponent(Graphics g)
   {
      int width = getWidth();
      int height = getHeight();

      Color c = g.getColor();

      // Fill background
      g.setColor(owner.ctrlBgUpperColor);
      // Stopping at width-7 matches the gradient panel in JOBMSettingDialogClosure3, which also
      // fills width-7 columns starting at x=1.
      g.fillRect(1, 0, width-7, height-1);

      // Draw the bottom border line
      g.setColor(owner.ctrlBorderColor);
      g.drawLine(1, height - 1, width - 7, height - 1);

      g.setColor(c);

      // Paint content
      super.paintComponent(g);
   }

   private final JOBMSettingDialog owner;

}
