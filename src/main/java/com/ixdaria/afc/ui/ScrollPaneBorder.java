package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** The border of JIxdariaScrollPane: a 1 pixel line in the pane's border colour. */
class ScrollPaneBorder extends EmptyBorder
{
	private final JIxdariaScrollPane owner;

	ScrollPaneBorder(JIxdariaScrollPane owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.borderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
