package com.ixdaria.obc.ui.component.panel.explorer;

import java.awt.Color;
import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JLabel;
import javax.swing.border.EmptyBorder;

/**
 * The text border of an explorer row: an outline in the renderer's focusedBorderColor around the
 * text of the selected row (the renderer's expanded flag holds the selection of the row drawn) or
 * of the focused table row (its focused flag).
 */
class ExplorerTextBorder extends EmptyBorder
{
	private final ExplorerTreeCellRenderer renderer;

	ExplorerTextBorder(ExplorerTreeCellRenderer renderer, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.renderer = renderer;
	}

	public void paintBorder(Component comp, Graphics g, int x, int y, int w, int h)
	{
		if (!renderer.expanded && !renderer.focused)
			return;

		if (comp instanceof JLabel)
		{
			FontMetrics metrics = g.getFontMetrics(comp.getFont());
			int textWidth = metrics.stringWidth(((JLabel) comp).getText()) + left + right;
			if (textWidth < w)
				w = textWidth;
		}
		Color oldColor = g.getColor();
		g.translate(x, y);
		g.setColor(renderer.focusedBorderColor);
		g.drawLine(1, 0, w - 2, 0);
		g.drawLine(0, 1, 0, h - 2);
		g.drawLine(1, h - 1, w - 2, h - 1);
		g.drawLine(w - 1, 1, w - 1, h - 2);
		g.translate(-x, -y);
		g.setColor(oldColor);
	}
}
