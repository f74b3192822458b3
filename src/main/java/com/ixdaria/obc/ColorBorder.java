package com.ixdaria.obc;

import java.awt.Color;

import javax.swing.border.LineBorder;

/**
 * A plain line border of the given colour (1 pixel unless a thickness is given), as the older
 * screens frame their panels, tables and split panes.
 */
public class ColorBorder extends LineBorder
{
	public ColorBorder(Color color)
	{
		super(color);
	}

	public ColorBorder(Color color, int thickness)
	{
		super(color, thickness);
	}

	public void setColor(Color color)
	{
		lineColor = color;
	}
}
