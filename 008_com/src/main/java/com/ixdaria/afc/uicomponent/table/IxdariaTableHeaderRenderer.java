/*
 * Renders table column headers as a gradient label, inherited from JHeaderLabel, showing the
 * header value's text. Every column except the first gets a separator line drawn on its left. One
 * instance can serve all columns, since each call resets both the text and the border.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class IxdariaTableHeaderRenderer extends JHeaderLabel implements TableCellRenderer
{
    protected Color separatorColor = ColorUtil.parseColor("B1B1B1");
    
    EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 0);
    
    EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 0)
    {
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            Color savedColor = g.getColor();
            g.setColor(separatorColor);
            //left boundary
            g.translate(x, y);
            // Draws only a vertical line at the left edge, one pixel in from the top and two from
            // the bottom; with height 18 it runs from y=1 to y=15.
            g.drawLine(0, 1, 0, height - 3);
            g.translate(-x, -y);
            g.setColor(savedColor);
        }
    };

    public IxdariaTableHeaderRenderer(int alignment)
    {
        super();
        setHorizontalAlignment(alignment);
    }

    public IxdariaTableHeaderRenderer()
    {
        this(CENTER);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // value must be non-null, since toString is called on it directly.
        setText(value.toString());
        if (column == 0)
        {
            this.setBorder(noSeparatorBorder);
        }
        else
        {
            this.setBorder(leftSeparatorBorder);
        }
        return this;
    }
    
    
}
