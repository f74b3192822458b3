// Written for this build: the border of JOraclePanel's server section; members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** Keeps the section's insets and draws a separator line at its top in the panel's separator colour. */
class OracleServerBorder extends EmptyBorder
{
	private final JOraclePanel owner;

	OracleServerBorder(JOraclePanel owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.separatorColor);
		g.drawLine(x, y, x + width - 1, y);
		g.setColor(old);
	}
}
