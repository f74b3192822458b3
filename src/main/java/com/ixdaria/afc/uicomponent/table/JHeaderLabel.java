/*
 * Draws a label over a two-part header background: a flat color across the whole area, then a
 * vertical gradient over the lower half. The label text is painted on top of both. An optional
 * fixed height replaces the height reported to layout.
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

    protected Color topBgColor = ColorUtil.parseColor("E7E7E7");
    
    protected Color bottomUpperBgColor = ColorUtil.parseColor("DCDCDC");
    
    protected Color bottomLowerBgColor = ColorUtil.parseColor("EEEEEE");
    
    /**
     * -1 means no override; any other value, even 0, replaces the preferred height.
     */
    protected int fixedHeight = -1;
    
    public JHeaderLabel() {
        this.init();
    }
    
    private void init()
    {
       try
       {
           //transparent, we will control all background manually
           setOpaque(false);

           initColors();
       }
       catch (Exception ex)
       {
           ex.printStackTrace();
       }
    }
    
    private void initColors()
    {
        topBgColor = ColorUtil.parseColor("E7E7E7");
        bottomUpperBgColor = ColorUtil.parseColor("DCDCDC");
        bottomLowerBgColor = ColorUtil.parseColor("EEEEEE");
    }

    /* (non-Javadoc)
     * @see java.awt.Component#getPreferredSize()
     */
    public Dimension getPreferredSize()
    {
        Dimension pd = super.getPreferredSize();
        if (fixedHeight != -1)
        {
            pd.height = fixedHeight;
        }
        return pd;
    }
    
    public void setFixedHeight(int fh)
    {
        fixedHeight = fh;
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paintComponent(java.awt.Graphics)
     */
    protected void paintComponent(Graphics g)
    {
        Graphics2D g2 = (Graphics2D) g;
        int w = getWidth();
        int h = getHeight();
        // Half the height, rounded down: with h=18 the gradient covers y=9 to y=17; with h=1 this
        // is 0 and the gradient is skipped.
        int upperYCoord = h/2;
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
        // Called last so the text and icon land on top of the gradient; the label is non-opaque,
        // so this call does not fill over the background.
        super.paintComponent(g);
    }
}
