package com.ixdaria.obc.ui;

/**
 * Hands the older client windows the theme they paint with; the client has one.
 */
public final class ThemeManager
{
	private static final Theme theme = new Theme();

	private ThemeManager()
	{
	}

	public static Theme getTheme()
	{
		return theme;
	}

	public static Theme getCurrent()
	{
		return theme;
	}
}
