package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The border of the fixed 32 pixel input fields: a 1 pixel line (the field pads its text inside it).
 * The line takes the accent colour while the field has the focus and is darkened while the pointer
 * is over the owner.
 */
public class FieldBorder extends AbstractBorder implements UiTheme
{
	protected final JIxdariaBasicComponent owner;

	public FieldBorder(JIxdariaBasicComponent owner)
	{
		this.owner = owner;
	}

	protected Color getLineColor(Component c)
	{
		if (!c.isEnabled())
		{
			return buttonDisabledColor;
		}
		if (c.isFocusOwner())
		{
			return accentColor;
		}
		return (owner != null && owner.rollover) ? borderColor.darker() : borderColor;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(getLineColor(c));
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 1, 1, 1);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(1, 1, 1, 1);
		return insets;
	}
}
