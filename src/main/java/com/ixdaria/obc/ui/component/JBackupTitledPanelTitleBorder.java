package com.ixdaria.obc.ui.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/**
 * The border of JBackupTitledPanel's title bar: a 1 pixel inner line in the title inner border
 * colour around the bar, and a line in the panel's border colour along its bottom, between the
 * title and the content.
 */
class JBackupTitledPanelTitleBorder extends EmptyBorder
{
	private final JBackupTitledPanel panel;

	JBackupTitledPanelTitleBorder(JBackupTitledPanel panel, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.panel = panel;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(panel.titleInnerBorderColor);
		g.drawRect(x, y, width - 1, height - 2);
		g.setColor(panel.borderColor);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}
}
