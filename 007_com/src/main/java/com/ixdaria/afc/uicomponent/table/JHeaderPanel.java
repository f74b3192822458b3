/*
 * Draws the same two-tone header background as JHeaderLabel, but on a panel that can hold child
 * components and that respects its border. The painted area is shrunk by the border insets, and
 * the preferred height defaults to a fixed 18 pixels.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.Border;

public class JHeaderPanel extends JPanel
{
  protected Color topBgColor = ColorUtil.fromHex("E7E7E7");

  protected Color bottomUpperBgColor = ColorUtil.fromHex("DCDCDC");

  protected Color bottomLowerBgColor = ColorUtil.fromHex("EEEEEE");

  /**
   * Any value above 0 replaces the layout's computed height; 0 or a negative value keeps the
   * computed one.
   */
  protected int preferredHeight = 18;

  public JHeaderPanel()
  {
  	init();
  }
  
  private void init()
  {
	  try
	  {
			initOpacity();
			initColors();
	  }
	  catch(Exception e)
	  {
	  	e.printStackTrace();
	  }
  }
  
  private void initOpacity()
  {
		// Non-opaque, so the panel UI does not fill its background over the gradient painted in
		// paintComponent.
		setOpaque(false);    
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
    if(this.preferredHeight > 0)
    {
      size.height = this.preferredHeight;
    }
    return size;
  }

  // override
  protected void paintComponent(Graphics g)
  {
    Graphics2D g2 = (Graphics2D)g;
    int paddingTop = 0;
    int paddingLeft = 0;
    int width = this.getWidth();
    int height = this.getHeight();
    Border border = this.getBorder();
    // Without a border, the background covers the whole panel; with one, only the area inside the
    // insets is painted.
    if(border != null)
    {
    	Insets insets = border.getBorderInsets(this);
    	paddingLeft = insets.left;
    	paddingTop = insets.top;
    	width = width - (insets.left + insets.right);
    	// Example: a height of 20 with 1-pixel top and bottom insets leaves 18, so halfHeight is
    	// 9.
    	height = height - (insets.top + insets.bottom);
    }
    int halfHeight= height / 2;
    // Translating to the inset corner lets the fills below work from origin 0,0.
    g2.translate(paddingLeft, paddingTop);
    g2.setColor(topBgColor);
    g2.fillRect(0, 0, width, height);
    if(halfHeight > 0)
    {
      g2.setPaint(new GradientPaint(0, halfHeight, bottomUpperBgColor, 0, height - 1, bottomLowerBgColor, false));
      g2.fillRect(0, halfHeight, width, height - halfHeight);
    }
    // The translation is undone before the superclass paints, so anything drawn after this uses
    // the panel's normal coordinates.
    g2.translate(-paddingLeft, -paddingTop);
    super.paintComponent(g);
  }

}
