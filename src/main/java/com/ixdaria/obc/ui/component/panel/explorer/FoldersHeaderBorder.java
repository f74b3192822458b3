package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of a JFileExplorer's "Folders" header: its insets, with the bottom inset drawn as a
 * line in the explorer's explorerBorderColor.
 */
class FoldersHeaderBorder extends EmptyBorder
{
	private final JFileExplorer explorer;

	FoldersHeaderBorder(JFileExplorer explorer, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.explorer = explorer;
	}

	public void paintBorder(Component comp, Graphics g, int x, int y, int w, int h)
	{
		Color oldColor = g.getColor();
		g.setColor(explorer.explorerBorderColor);
		for (int i = 1; i <= bottom; i++)
			g.drawLine(x, y + h - i, x + w - 1, y + h - i);
		g.setColor(oldColor);
	}
}
