package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

/**
 * The button of a JIxdariaSwitch: a 40 by 20 rounded track in the switch's colour while it is on
 * (gray while off, paler when disabled, darker while pressed) with a white knob at the right end
 * when on and at the left end when off.
 */
class SwitchIcon implements Icon, UiTheme
{
	private static final int WIDTH = 40;
	private static final int HEIGHT = 20;

	private final JIxdariaSwitch owner;

	SwitchIcon(JIxdariaSwitch owner)
	{
		this.owner = owner;
	}

	@Override
	public int getIconWidth()
	{
		return WIDTH;
	}

	@Override
	public int getIconHeight()
	{
		return HEIGHT;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color track = owner.isOn() ? owner.getColor() : buttonPressedColor;
			if (track == null)
			{
				track = accentColor;
			}
			if (!owner.isEnabled())
			{
				track = buttonDisabledColor;
			}
			else if (owner.pressed)
			{
				track = track.darker();
			}
			g2.setColor(track);
			g2.fillRoundRect(x, y, WIDTH, HEIGHT, HEIGHT, HEIGHT);
			int knob = HEIGHT - 4;
			int knobX = owner.isOn() ? x + WIDTH - knob - 2 : x + 2;
			g2.setColor(Color.WHITE);
			g2.fillOval(knobX, y + 2, knob, knob);
		}
		finally
		{
			g2.dispose();
		}
	}
}
