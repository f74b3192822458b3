package com.ixdaria.cloudbacko.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Written for this build (in no copy): the border of JBSetTable's header cells (its filter combo
 * boxes and the plain label of column 2). It draws the cell's right edge and bottom line in the
 * table's grid colour, so the header cells line up with the columns below.
 */
public class HeaderBorder extends AbstractBorder
{
	private final JBSetTable table;

	public HeaderBorder(JBSetTable table)
	{
		this.table = table;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(table != null ? table.getGridColor() : Color.LIGHT_GRAY);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(0, 0, 1, 1);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(0, 0, 1, 1);
		return insets;
	}
}
