package com.ixdaria.backup.cmd;

import java.awt.Color;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A label of the client screens: plain text, optionally with an icon, on a transparent
 * background.
 */
public class TextLabel extends JLabel implements com.ixdaria.afc.uicomponent.UiTheme
{
	public TextLabel()
	{
		this("", null);
	}

	public TextLabel(String text)
	{
		this(text, null);
	}

	public TextLabel(Icon icon)
	{
		this("", icon);
	}

	public TextLabel(String text, Icon icon)
	{
		super(text, icon, LEADING);
		setOpaque(false);
	}

	public void setTextColor(Color color)
	{
		setForeground(color);
	}

	public void setLabelColor(Color color)
	{
		setTextColor(color);
	}

	public Color getTextColor()
	{
		return getForeground();
	}
}
