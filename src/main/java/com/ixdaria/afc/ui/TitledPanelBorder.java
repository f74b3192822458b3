package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** The border of JTitledPanel: a 1 pixel line in the panel's border colour. */
class TitledPanelBorder extends EmptyBorder
{
	private final JTitledPanel panel;

	TitledPanelBorder(JTitledPanel panel, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.panel = panel;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(panel.borderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
