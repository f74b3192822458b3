package com.ixdaria.afc.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of JIxdariaList's cell renderer: the given padding, with a 1 pixel line in the
 * renderer's selected border colour while it renders a selected cell.
 */
class ListCellBorder extends EmptyBorder
{
	private final JIxdariaList.IxdariaListCellRenderer renderer;

	ListCellBorder(JIxdariaList.IxdariaListCellRenderer renderer, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.renderer = renderer;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		if (!renderer.selected)
		{
			return;
		}
		Color old = g.getColor();
		g.setColor(renderer.selectedBorderColor);
		g.drawRect(x, y, width - 1, height - 1);
		g.setColor(old);
	}
}
