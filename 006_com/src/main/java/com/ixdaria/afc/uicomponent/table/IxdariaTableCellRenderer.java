/*
 * A base for table cell renderers built on a panel. One instance is returned for every cell and
 * restyled on each call with the table's font, the selection colors and a border. Subclasses
 * supply applyFont and applyTextColor to pass these on to the child components that actually draw
 * text. Columns after the first get a border that paints a one-pixel separator on its left edge.
 */
package com.ixdaria.afc.uicomponent.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

import unnamed.ColorUtil;

public abstract class IxdariaTableCellRenderer extends JPanel implements TableCellRenderer
{
    protected Color separatorColor = ColorUtil.parseHex("CECECE");
    protected Color textColor = Color.black;
    protected Color selectedTextColor = Color.white;
    protected Color bgColor = Color.white;
    protected Color selectedBgColor = ColorUtil.parseHex("0C4A7E");

    protected EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 1);
    protected EmptyBorder leftSeparatorBorder =
        new EmptyBorder(0, 2, 0, 1)
        {
            public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
            {
                // The graphics color is saved and restored and the translate is undone, so later
                // painting with the same graphics is unaffected.
                Color prev = g.getColor();

                g.setColor(IxdariaTableCellRenderer.this.separatorColor);
                g.translate(x, y);
                g.drawLine(0, 0, 0, height - 1);
                g.translate(-x, -y);

                g.setColor(prev);
            }
        };

    public IxdariaTableCellRenderer()
    {
        super();
    }

    public Component getTableCellRendererComponent(
        final JTable table, final Object value,
        final boolean isSelected, final boolean hasFocus,
        final int row, final int column)
    {
        // The value, hasFocus and row arguments are not used here.
        this.applyFont(table.getFont());
        if (isSelected)
        {
            this.setBackground(this.selectedBgColor);
            this.applyTextColor(this.selectedTextColor);
        }
        else
        {
            this.setBackground(this.bgColor);
            this.applyTextColor(this.textColor);
        }

        // Handle separator.
        if (column == 0)
        {
            // Column 0 has no column to its left, so it gets no separator.
            this.setBorder(this.noSeparatorBorder);
        }
        else
        {
            this.setBorder(this.leftSeparatorBorder);
        }

        return this;
    }

    protected abstract void applyTextColor(final Color color);
    protected abstract void applyFont(final Font font);
}
