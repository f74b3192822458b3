/*
 * Provides an abstract base for Swing table cell renderers in which one panel is reused to paint
 * every cell. For each cell, getTableCellRendererComponent copies the table's font, picks
 * background and text colours by selection state, picks a border by column and returns the panel
 * itself. Subclasses supply the visible content through applyTextColor and applyFont.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public abstract class IxdariaTableCellRenderer extends JPanel implements TableCellRenderer
{
	/**
	 * leftSeparatorBorder reads this field each time it paints, so a changed value shows on the
	 * next repaint.
	 */
	protected Color separatorColor = ColorUtil.fromHex("CECECE");
	protected Color textColor = Color.black;
	protected Color selectedTextColor = Color.white;
	protected Color bgColor = Color.white;
	protected Color selectedBgColor = ColorUtil.fromHex("0C4A7E");

	/**
	 * Columns without a separator keep a 1-pixel inset on each side, while leftSeparatorBorder
	 * uses 2 on the left to make room for its line.
	 */
	protected EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 1);

	/**
	 * The left inset is 2 instead of 1 to leave room for the separator. The painting covers a
	 * full-height line on the left edge and a full-width line on the bottom row, both in
	 * separatorColor.
	 */
	protected EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 1)
	{
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
		{
			Graphics2D g2 = (Graphics2D)g;
			g2.setColor(separatorColor);
			g2.fillRect(x, y, 1, height);
			g2.fillRect(x, height - 1, width, 1);
		}

	};

	public IxdariaTableCellRenderer()
	{
		try
		{
			init();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	private void init()
	{
	}
	
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// The table's font is reapplied on every call, so a font change on the table reaches the
		// renderer without extra wiring.
		this.applyFont(table.getFont());
    // The same panel paints every cell, so each state that varies between cells must be set on
    // every call or the previous cell's values carry over.
    if(isSelected)
    {
      this.setBackground(selectedBgColor);
      this.applyTextColor(selectedTextColor);
    }
    else
    {
      this.setBackground(bgColor);
      this.applyTextColor(textColor);
    }
    // Column 0 gets no left line, so vertical lines appear only between columns and never on the
    // table's outer left edge.
    if(column == 0)
    {
    	this.setBorder(noSeparatorBorder);
    }
    else
    {
    	this.setBorder(leftSeparatorBorder);
    }
    
 		return this;
	}
	
	protected abstract void applyTextColor(Color color);
	protected abstract void applyFont(Font font);
}
