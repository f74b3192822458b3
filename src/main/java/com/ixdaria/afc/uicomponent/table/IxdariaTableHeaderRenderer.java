/*
 * Renders each table column header as a JHeaderLabel, which paints the gradient background,
 * showing the header value as text. Every column except the first also gets a thin separator line
 * on its left. JIxdariaTable shares one instance of this renderer across all of its headers.
 */
package com.ixdaria.afc.uicomponent.table;

import com.ixdaria.afc.util.ColorUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.table.TableCellRenderer;

public class IxdariaTableHeaderRenderer extends JHeaderLabel implements TableCellRenderer
{
	/**
	 * Read by leftSeparatorBorder each time it paints.
	 */
	protected Color separatorColor = ColorUtil.fromHex("B1B1B1");

	/**
	 * The inset is 1 pixel here and 2 in leftSeparatorBorder, so text in separated columns starts
	 * one pixel after the line.
	 */
	EmptyBorder noSeparatorBorder = new EmptyBorder(0, 1, 0, 0);

	EmptyBorder leftSeparatorBorder = new EmptyBorder(0, 2, 0, 0)
	{
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
		{
			Graphics2D g2 = (Graphics2D)g;
			g2.setColor(separatorColor);
			// Only the left line is drawn; the bottom edge comes from the label's own background.
			g2.fillRect(x, y, 1, height);
		}

	};

	public IxdariaTableHeaderRenderer(int horztalAlignment)
	{
		this.setHorizontalAlignment(horztalAlignment);
	}

	public IxdariaTableHeaderRenderer()
	{
		// Headers are centred unless a different SwingConstants alignment is passed to the other
		// constructor.
		this(SwingConstants.CENTER);
	}

	// override
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
	{
		// A column without a header value shows an empty header.
		this.setText(value == null ? "" : value.toString());

		// The instance is shared across columns, so the border is reset on every call; column 0
		// gets no left line.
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
