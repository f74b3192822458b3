/*
 * Draws a header label over a two-tone background: a flat colour across the whole label, then a
 * vertical gradient over its lower half. The label's own text is painted on top.
 * setPreferredHeight can fix the height that layout managers see.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

public class JHeaderLabel extends JLabel
{
  protected Color topBgColor = ColorUtil.fromHex("E7E7E7");

  protected Color bottomUpperBgColor = ColorUtil.fromHex("DCDCDC");

  protected Color bottomLowerBgColor = ColorUtil.fromHex("EEEEEE");

  /**
   * -1 means "no fixed height"; getPreferredSize then keeps the height computed from the text.
   */
  protected int preferredHeight = -1;

  public JHeaderLabel()
  {
  	init();
  }
  
  private void init()
  {
	  try
	  {
			// Non-opaque, so the label UI does not fill the background over the gradient when
			// super.paintComponent runs.
			setOpaque(false);
			initColors();
	  }
	  catch(Exception e)
	  {
	  	e.printStackTrace();
	  }
  }
  
  private void initColors()
  {
  	topBgColor = ColorUtil.fromHex("E7E7E7");

  	bottomUpperBgColor = ColorUtil.fromHex("DCDCDC");

  	bottomLowerBgColor = ColorUtil.fromHex("EEEEEE");
  }

  // override
  public Dimension getPreferredSize()
  {
    Dimension size = super.getPreferredSize();
    // Any value other than -1 replaces the computed height, including 0 or a negative number.
    if(this.preferredHeight != -1)
    {
      size.height = this.preferredHeight;
    }
    return size;
  }
  
  public void setPreferredHeight(int preferredHeight)
  {
  	this.preferredHeight = preferredHeight;
  }

  // override
  protected void paintComponent(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g;
    int width = this.getWidth();
    int height = this.getHeight();
    // Example: a height of 18 gives halfHeight 9, so the gradient covers rows 9 through 17.
    int halfHeight= height / 2;
    g2.setColor(topBgColor);
    g2.fillRect(0, 0, width, height);
    // Labels under 2 pixels tall have halfHeight 0 and get only the flat colour.
    if(halfHeight > 0)
    {
      g2.setPaint(new GradientPaint(0, halfHeight, bottomUpperBgColor, 0, height - 1, bottomLowerBgColor, false));
      g2.fillRect(0, halfHeight, width, height - halfHeight);
    }
    // Called last so the text is drawn over the background.
    super.paintComponent(g);
  }

}
