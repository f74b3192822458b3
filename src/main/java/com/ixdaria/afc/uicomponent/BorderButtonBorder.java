package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

import com.ixdaria.afc.util.ColorUtil;

/**
 * The border of a JIxdariaBorderButton's label: a 1 pixel line in BORDER_COLOR (paler while the
 * button is disabled) and 15 pixels of padding on both sides.
 */
public class BorderButtonBorder extends AbstractBorder implements UiTheme
{
	private final JIxdariaBorderButton owner;

	public BorderButtonBorder(JIxdariaBorderButton owner)
	{
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.isEnabled() ? BORDER_COLOR : ColorUtil.deriveColor(BORDER_COLOR, 0.5f));
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}

	@Override
	public Insets getBorderInsets(Component c)
	{
		return new Insets(1, 15, 1, 15);
	}

	@Override
	public Insets getBorderInsets(Component c, Insets insets)
	{
		insets.set(1, 15, 1, 15);
		return insets;
	}
}
