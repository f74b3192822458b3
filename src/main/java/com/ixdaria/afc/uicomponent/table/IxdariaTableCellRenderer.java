package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Base class for rendering table cells in {@link JIxdariaTable}. Cell content for this class of renderer is expected
 * to be a text. Subclasses implement {@link #applyTextColor} and {@link #applyFont} to apply font and font color 
 * for different components as needed. 
 */
public abstract class IxdariaTableCellRenderer extends JPanel implements TableCellRenderer
{
    protected Color separatorColor = ColorUtil.parseColor("CECECE");
    
    protected Color textColor = Color.black;
    
    protected Color selectedTextColor = Color.white;
    
    protected Color bgColor = Color.white;
    
    protected Color selectedBgColor = ColorUtil.parseColor("0C4A7E");
    
    protected EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 1);
    
    protected EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 1)
    {
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
        {
            Color savedColor = g.getColor();
            g.setColor(separatorColor);
            //left boundary
            g.translate(x, y);
            // The line sits at x offset 0 inside the 2-pixel left inset, so the text never covers
            // it; it spans the full cell height so adjacent rows form one continuous vertical
            // rule.
            g.drawLine(0, 0, 0, height - 1);
            // Undo the translate so later painting on the same Graphics is not shifted.
            g.translate(-x, -y);
            // Restore the caller's color, since the Graphics is shared with the rest of the cell
            // painting.
            g.setColor(savedColor);
        }
    };
    
    public IxdariaTableCellRenderer()
    {
        try
        {
            init();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
    
    private void init()
    {

    }
    
    /* (non-Javadoc)
     * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
     */
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
    {
        // Font and colors are reapplied on every call because one renderer instance paints every
        // cell, so state from the previous cell must be overwritten.
        applyFont(table.getFont());
        // process selected state
        if (isSelected)
        {
            this.setBackground(selectedBgColor);
            applyTextColor(selectedTextColor);
        }
        else
        {
            this.setBackground(bgColor);
            applyTextColor(textColor);
        }
        // Only the first column has no separator; every other column gets a 1-pixel rule on its
        // left edge.
        if (column == 0)
        {
            this.setBorder(noSeparatorBorder);
        }
        else
        {
            this.setBorder(leftSeparatorBorder);
        }
        // The same component is returned for every cell; callers must not keep it across calls.
        return this;
    }
    
    /**
     * Applies a font color for the the text component
     * @param color {@link Color} desired color
     */
    protected abstract void applyTextColor(Color color);
    
    /**
     * Applies a font for the the text component
     * @param f {@link Font} desired font
     */
    protected abstract void applyFont(Font f);
}
