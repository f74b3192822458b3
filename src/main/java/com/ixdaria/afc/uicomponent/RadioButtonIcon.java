package com.ixdaria.afc.uicomponent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.ButtonModel;
import javax.swing.Icon;

/**
 * The 18 by 18 circle of JIxdariaRadioButton. One instance serves every state of its button: a
 * white circle with a line, and a dot in the accent colour (gray when disabled) when selected; the
 * line darkens while the pointer is over the button or it is pressed.
 */
class RadioButtonIcon implements Icon, UiTheme
{
	private static final int SIZE = 18;

	private final JIxdariaRadioButton owner;

	RadioButtonIcon(JIxdariaRadioButton owner)
	{
		this.owner = owner;
	}

	@Override
	public int getIconWidth()
	{
		return SIZE;
	}

	@Override
	public int getIconHeight()
	{
		return SIZE;
	}

	@Override
	public void paintIcon(Component c, Graphics g, int x, int y)
	{
		ButtonModel model = JIxdariaRadioButton.modelOf(owner);
		Graphics2D g2 = (Graphics2D) g.create();
		try
		{
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(Color.WHITE);
			g2.fillOval(x, y, SIZE - 1, SIZE - 1);
			Color line = borderColor;
			if (!model.isEnabled())
			{
				line = buttonDisabledColor;
			}
			else if (model.isPressed() || model.isRollover())
			{
				line = borderColor.darker();
			}
			g2.setColor(line);
			g2.drawOval(x, y, SIZE - 1, SIZE - 1);
			if (model.isSelected())
			{
				g2.setColor(model.isEnabled() ? accentColor : disabledTextColor);
				g2.fillOval(x + 5, y + 5, SIZE - 10, SIZE - 10);
			}
		}
		finally
		{
			g2.dispose();
		}
	}
}
