package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The border that JIxdariaComboBox's anonymous border extends: a 1 pixel line around the box with
 * 5 pixels of padding on the left (the text section). The subclass says when the left section is
 * active (enableLeftSection: else the line is drawn in the disabled colour) and when the box is to
 * be highlighted (shouldIndicateBackground: the line then takes the accent colour).
 */
public abstract class downloadTask extends AbstractBorder implements UiTheme
{
	protected abstract boolean enableLeftSection();

	protected abstract boolean shouldIndicateBackground();

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		Color line;
		if (!enableLeftSection())
		{
			line = buttonDisabledColor;
		}
		else if (shouldIndicateBackground())
		{
			line = accentColor;
		}
		else
		{
			line = borderColor;
		}
		g.setColor(line);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 5, 1, 1);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(1, 5, 1, 1);
		return insets;
	}
}
