/*
 * A label that paints its own header background and then lets JLabel draw the text and icon on
 * top. The background is a flat color over the whole area, with a vertical gradient over the lower
 * half. setFixedHeight can pin the preferred height, while the width still comes from JLabel.
 */
package com.ixdaria.afc.uicomponent.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JLabel;

import unnamed.ColorUtil;

public class JHeaderLabel extends JLabel
{
    protected Color topBgColor = ColorUtil.parseHex("E7E7E7");
    protected Color bottomUpperBgColor = ColorUtil.parseHex("DCDCDC");
    protected Color bottomLowerBgColor = ColorUtil.parseHex("EEEEEE");

    /**
     * -1 means no fixed height; any other value, zero included, replaces the preferred height.
     */
    private int fixedHeight = -1;

    public JHeaderLabel()
    {
        super();

        try
        {
            // The label is not opaque, so its UI does not fill the background over the gradient.
            this.setOpaque(false);

            this.topBgColor = ColorUtil.parseHex("E7E7E7");
            this.bottomUpperBgColor = ColorUtil.parseHex("DCDCDC");
            this.bottomLowerBgColor = ColorUtil.parseHex("EEEEEE");
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    public Dimension getPreferredSize()
    {
        Dimension dim = super.getPreferredSize();
        if (this.fixedHeight != -1)
        {
            dim.height = this.fixedHeight;
        }
        return dim;
    }

    public final void setFixedHeight(final int height)
    {
        this.fixedHeight = height;
    }

    protected void paintComponent(final Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;

        int x = 0;
        int y = 0;
        int w = this.getWidth();
        int h = this.getHeight();
        // For h = 18, h2 = 9: rows 0 to 8 keep the flat color and rows 9 to 17 get the gradient
        // from y 9 to y 17; an odd height such as 19 gives the lower part 10 rows.
        int h2 = h / 2;

        g2d.setColor(this.topBgColor);
        g2d.fillRect(x, y, w, h);

        // A height of 0 or 1 gives h2 = 0, so only the flat fill is drawn.
        if (h2 > 0)
        {
            g2d.setPaint(new GradientPaint(
                0.0f, h2, this.bottomUpperBgColor, 0.0f, h - 1, this.bottomLowerBgColor, false));
            g2d.fillRect(x, y + h2, w, h - h2);
        }

        // This is called last so the text and icon land on the painted background.
        super.paintComponent(g);
    }
}
