package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** The border of JIxdariaProgressBar: a 1 pixel line in the bar's border colour. */
class ProgressBarBorder extends EmptyBorder
{
	private final JIxdariaProgressBar bar;

	ProgressBarBorder(JIxdariaProgressBar bar, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.bar = bar;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(bar.borderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
