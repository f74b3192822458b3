/*
 * A header renderer that reuses the gradient-painting header label. It centers each column's title
 * and gives every column but the first a one-pixel separator on its left. A single instance can
 * serve all columns, so each call resets both the text and the border. A null value shows as empty
 * text.
 */
package com.ixdaria.afc.uicomponent.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import unnamed.ColorUtil;

public class IxdariaTableHeaderRenderer extends JHeaderLabel implements TableCellRenderer
{
    protected Color separatorColor = ColorUtil.parseHex("B1B1B1");

    EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 0);

    EmptyBorder leftSeparatorBorder =
        new EmptyBorder(0, 2, 0, 0)
        {
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
            {
                Color prev = g.getColor();
                g.setColor(IxdariaTableHeaderRenderer.this.separatorColor);
                g.translate(x, y);
                // The line runs from one pixel below the top to three above the bottom, for
                // example rows 1 to 15 in an 18-pixel header, so it stops short of the header's
                // edges.
                g.drawLine(0, 1, 0, height - 3);
                g.translate(-x, -y);
                g.setColor(prev);
            }
        };

    public IxdariaTableHeaderRenderer()
    {
        super();

        this.setHorizontalAlignment(SwingConstants.CENTER);
    }

    public Component getTableCellRendererComponent(
        final JTable t, final Object value,
        final boolean isSelected, final boolean hasFocus, final int row, final int column)
    {
        // Handle text.
        this.setText(value == null ? "" : value.toString());

        // Handle separator.
        if (column == 0)
        {
            this.setBorder(this.noSeparatorBorder);
        }
        else
        {
            this.setBorder(this.leftSeparatorBorder);
        }

        return this;
    }
}
