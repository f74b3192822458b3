// Written for this build: the border of JOBMCDPSettingPanel's basic section (CDP options); members taken from its caller.
package com.ixdaria.obc.ui.component.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

/** Keeps the section's insets and draws a separator line at its bottom in the panel's line colour. */
class CDPPanelBorder extends EmptyBorder
{
	private final JOBMCDPSettingPanel owner;

	CDPPanelBorder(JOBMCDPSettingPanel owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
		this.owner = owner;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(owner.lineBorderColor);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}
}
