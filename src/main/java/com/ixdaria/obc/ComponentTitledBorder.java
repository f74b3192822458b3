package com.ixdaria.obc;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.border.Border;
import javax.swing.border.TitledBorder;

/**
 * A titled border whose title is a component (a label with an icon, a check box) instead of a
 * text. The line border is drawn through the middle of the title's height and the title component,
 * a child of the container, is placed over the line at the left (TitledBorder.CENTER: centred,
 * TitledBorder.RIGHT or TRAILING: at the right), 5 pixels in from the edge.
 */
public class ComponentTitledBorder implements Border
{
	private static final int OFFSET = 5;

	private final JComponent component;
	private final JComponent container;
	private final Border border;
	private final int align;

	public ComponentTitledBorder(JComponent component, JComponent container, Border border, int align)
	{
		this.component = component;
		this.container = container;
		this.border = border;
		this.align = align;
	}

	@Override
	public boolean isBorderOpaque()
	{
		return true;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Insets borderInsets = border.getBorderInsets(c);
		Insets insets = getBorderInsets(c);
		int lineY = (insets.top - borderInsets.top) / 2;
		border.paintBorder(c, g, x, y + lineY, width, height - lineY);

		Dimension size = component.getPreferredSize();
		int titleX;
		if (align == TitledBorder.CENTER)
		{
			titleX = (width - size.width) / 2;
		}
		else if (align == TitledBorder.RIGHT || align == TitledBorder.TRAILING)
		{
			titleX = width - size.width - OFFSET;
		}
		else
		{
			titleX = OFFSET;
		}
		// The title is a child of the container, painted after the border.
		component.setBounds(x + titleX, y, size.width, size.height);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		Dimension size = component.getPreferredSize();
		Insets insets = border.getBorderInsets(c);
		insets.top = Math.max(insets.top, size.height);
		return insets;
	}
}
