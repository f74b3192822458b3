package com.ixdaria.obc;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The thin line the older settings panels draw round a group of fields: a frame on all four
 * sides, or, given a side ("Top", "Bottom", "Left", "Right"), a separator line on that side only.
 */
public class MonthlyDayBorder extends AbstractBorder
{
	private static final Color LINE_COLOR = new Color(0xC8, 0xC8, 0xC8);

	private final String side;

	public MonthlyDayBorder()
	{
		this(null);
	}

	public MonthlyDayBorder(String side)
	{
		this.side = side;
	}

	private boolean draws(String s)
	{
		return side == null || side.equalsIgnoreCase(s);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		if (draws("Top"))
		{
			g.drawLine(x, y, x + width - 1, y);
		}
		if (draws("Bottom"))
		{
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		}
		if (draws("Left"))
		{
			g.drawLine(x, y, x, y + height - 1);
		}
		if (draws("Right"))
		{
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		}
		g.setColor(old);
	}

	public Insets getBorderInsets(Component c)
	{
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.top = draws("Top") ? 1 : 0;
		insets.bottom = draws("Bottom") ? 1 : 0;
		insets.left = draws("Left") ? 1 : 0;
		insets.right = draws("Right") ? 1 : 0;
		return insets;
	}
}
