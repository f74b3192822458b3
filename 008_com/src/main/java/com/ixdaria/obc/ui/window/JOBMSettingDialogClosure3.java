package com.ixdaria.obc.ui.window;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;

/**
 * Side control panel of the settings dialog, painted with a gradient, a border and a right-edge
 * separator.
 */
class JOBMSettingDialogClosure3 extends JPanel
{
   JOBMSettingDialogClosure3(JOBMSettingDialog dialog)
   {
      owner = dialog;
   }

   public Dimension getPreferredSize()
   {
      // Keep the preferred width between 210 and 250
      Dimension d = super.getPreferredSize();
      // Example: a natural width of 180 becomes 210 and 300 becomes 250; widths in between are
      // kept.
      if (d.width < 210)
      {
         d.width = 210;
      }
      else if (d.width > 250)
      {
         d.width = 250;
      }

      return d;
   }

   protected void paintComponent(Graphics g)
   {
      int width = getWidth();
      int height = getHeight();

      // Fill background below the button row with a gradient
      Graphics2D g2 = (Graphics2D)g;
      Paint previousPaint = g2.getPaint();
      // The gradient starts at y 29, just under the 28 pixel high button row, so the two panels
      // meet without overlap.
      g2.setPaint(new GradientPaint(0, 29, owner.ctrlBgUpperColor, 0, height-30, owner.ctrlBgLowerColor, false));
      // Width minus 7 leaves a gap at the right for the separator line drawn at width minus 1.
      g2.fillRect(1, 29, width - 7, height - 30);

      // The original paint is restored so later painting, including the children, is not drawn
      // with the gradient.
      g2.setPaint(previousPaint);

      Color c = g.getColor();

      // Draw a separator line on the right edge
      g.setColor(owner.contentBorderColor);
      g.drawLine(width - 1, 0, width - 1, height - 1);

      // Draw the border
      g.setColor(owner.ctrlBorderColor);
      g.drawRect(0, 0, width - 6, height - 1);

      g.setColor(c);



      // Paint content
      super.paintComponent(g);
   }

   private final JOBMSettingDialog owner;

}
