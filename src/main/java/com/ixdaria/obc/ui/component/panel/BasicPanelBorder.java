// Written for this build: the border of the basic section of JOBMFilterPanel and
// JOBMInFileDeltaSettingPanel; members taken from its callers (as JOBMEncryptionSettingPanelBorder).
package com.ixdaria.obc.ui.component.panel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.border.EmptyBorder;

import com.ixdaria.afc.util.ColorUtil;

/**
 * Keeps the section's insets and draws a separator line at its bottom in the settings panels' line
 * colour (their lineBorderColor, CECECE). The two owners share no type, so the colour is not read
 * from the owner.
 */
class BasicPanelBorder extends EmptyBorder
{
	private static final Color LINE_COLOR = ColorUtil.fromHex("CECECE");

	BasicPanelBorder(Component owner, int top, int left, int bottom, int right)
	{
		super(top, left, bottom, right);
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height)
	{
		Color old = g.getColor();
		g.setColor(LINE_COLOR);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		g.setColor(old);
	}
}
