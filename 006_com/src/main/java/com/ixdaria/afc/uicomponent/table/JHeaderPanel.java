/*
 * A panel version of the header background. It paints the same flat-plus-gradient fill, but only
 * inside the border's insets, and it pins its preferred height at 18 pixels. Swing's usual paint
 * order draws the border and the children after paintComponent, so they appear over this
 * background.
 */
package com.ixdaria.afc.uicomponent.table;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.border.Border;

import unnamed.ColorUtil;

public class JHeaderPanel extends JPanel
{
    protected Color topBgColor = ColorUtil.parseHex("E7E7E7");
    protected Color bottomUpperBgColor = ColorUtil.parseHex("DCDCDC");
    protected Color bottomLowerBgColor = ColorUtil.parseHex("EEEEEE");

    /**
     * Nothing in the class changes this after its initial 18; only a positive value overrides the
     * layout's preferred height.
     */
    private int fixedHeight = 18;

    public JHeaderPanel()
    {
        super();

        try
        {
            // The panel is left non-opaque so the UI's background fill does not hide the painted
            // gradient.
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
        if (this.fixedHeight > 0)
        {
            dim.height = this.fixedHeight;
        }
        return dim;
    }

    protected void paintComponent(final Graphics g)
    {
        Graphics2D g2d = (Graphics2D) g;

        int x = 0;
        int y = 0;
        int w = this.getWidth();
        int h = this.getHeight();
        
        Border border = this.getBorder();
        
        if (border != null)
        {
            Insets insets = border.getBorderInsets(this);
            x = insets.left;
            y = insets.top;
            w -= insets.left + insets.right;
            // Example: an 18-pixel panel whose border has top and bottom insets of 1 paints a
            // 16-pixel area, with h2 = 8 and the gradient from y 8 to y 15 relative to the inset
            // origin.
            h -= insets.top + insets.bottom;
        }
        
        int h2 = h / 2;

        // Translating lets the fills use 0-based coordinates inside the insets.
        g2d.translate(x, y);
        g2d.setColor(this.topBgColor);
        g2d.fillRect(0, 0, w, h);

        if (h2 > 0)
        {
            g2d.setPaint(new GradientPaint(
                0.0f, h2, this.bottomUpperBgColor, 0.0f, h - 1, this.bottomLowerBgColor, false));
            g2d.fillRect(0, h2, w, h - h2);
        }

        // The translation is undone before the superclass paints, so it works from the original
        // origin.
        g2d.translate(-x, -y);

        super.paintComponent(g);
    }
}
