package com.ixdaria.obc.ui.component;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** The border of JBackupTitledPanel: a 1 pixel line in the panel's border colour. */
class JBackupTitledPanelBorder extends EmptyBorder
{
	private final JBackupTitledPanel panel;

	JBackupTitledPanelBorder(JBackupTitledPanel panel, int top, int left, int bottom, int right)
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
