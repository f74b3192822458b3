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

/**
 * Panel with a custom header-style background.
 */
public class JHeaderPanel extends JPanel
{

    /**
     * background of the whole header area
     */
    protected Color topBgColor = ColorUtil.parseColor("E7E7E7");
    /**
     * gradient start color of the lower half
     */
    protected Color bottomUpperBgColor = ColorUtil.parseColor("DCDCDC");
    /**
     * gradient end color of the lower half
     */
    protected Color bottomLowerBgColor = ColorUtil.parseColor("EEEEEE");
    
    /**
     * A value of 0 or less keeps the layout's own preferred height.
     */
    protected int preferredHeight = 18;
    
    public JHeaderPanel() {
        this.init();
    }
    
    private void init()
    {
       try
       {
           //transparent, we will control all background manually
           setTransparent();

           //default color
           initColors();
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }
    }
    
    private void setTransparent()
    {
        setOpaque(false);
    }

    private void initColors()
    {
        topBgColor = ColorUtil.parseColor("E7E7E7");
        bottomUpperBgColor = ColorUtil.parseColor("DCDCDC");
        bottomLowerBgColor = ColorUtil.parseColor("EEEEEE");
    }
    
    /**
     * The preferred height of the header; 0 or less keeps the layout's own height.
     */
    public void setHeaderHeight(int height)
    {
        preferredHeight = height;
    }

    /* (non-Javadoc)
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize()
    {
        Dimension pd = super.getPreferredSize();
        if (preferredHeight>0)
        {
            pd.height = preferredHeight;
        }
        
        return pd;
    }
        
    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        
        int tx = 0;
        int ty = 0;
        
        int w = getWidth();
        int h = getHeight();
        
        // The background is painted only inside the border insets, so the border area is not
        // covered by the fill.
        Border b = getBorder();
        if (b!=null)
        {
            Insets bi = b.getBorderInsets(this);
            tx = bi.left;
            ty = bi.top;
            w -= bi.left + bi.right;
            h -= bi.top + bi.bottom;
        }
        
        // Halving uses the height inside the insets. With an 18-pixel panel and 1-pixel top and
        // bottom insets, h=16 and the gradient starts at 8.
        int upperYCoord = h/2;
        
        // Translating to the inset origin lets the fill and gradient use 0-based coordinates.
        g2.translate(tx,ty);
        
        //paint the whole background first
        g2.setColor(topBgColor);
        g2.fillRect(0, 0, w, h);
        
        
        if (upperYCoord > 0)
        {
            //vertical gradient over the lower half
            g2.setPaint(new GradientPaint(0, upperYCoord,
                    bottomUpperBgColor, 0, h - 1, bottomLowerBgColor, false));
            g2.fillRect(0, upperYCoord, w, h - upperYCoord);
        }
        
        // Translate back before super.paintComponent so child painting is not offset by the
        // insets.
        g2.translate(-tx,-ty);
        
        super.paintComponent(g);
    }
}
