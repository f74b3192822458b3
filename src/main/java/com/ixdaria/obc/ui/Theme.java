package com.ixdaria.obc.ui;

import java.awt.Color;

import com.ixdaria.afc.uicomponent.UiTheme;

/**
 * The colours of the older client windows (frames, dialogs, titled panels and the control
 * buttons with their two-colour gradient). The values are those of the client's theme
 * (UiTheme).
 */
public class Theme implements UiTheme
{
	public Color getBaseBgColor()
	{
		return bgColor;
	}

	public Color getBackgroundColor()
	{
		return bgColor;
	}

	public Color getForegroundColor()
	{
		return textColor;
	}

	public Color getTextColor()
	{
		return textColor;
	}

	public Color getTitleColor()
	{
		return DEFAULT_TITLE_COLOR;
	}

	public Color getBorderColor()
	{
		return borderColor;
	}

	public Color getSelectedBorderColor()
	{
		return accentColor;
	}

	public Color getTitleInnerBorderColor()
	{
		return borderColor;
	}

	/** The upper and lower colours of a control button's gradient. */
	public Color getUpperColor()
	{
		return buttonColor;
	}

	public Color getLowerColor()
	{
		return buttonRolloverColor;
	}

	public Color getTopTitleBgColor()
	{
		return LIGHT_GRAY_COLOR;
	}

	/** The upper and lower colours of a title bar's gradient at the bottom of a panel. */
	public Color getBottomUpperTitleBgColor()
	{
		return LIGHT_GRAY_COLOR;
	}

	public Color getBottomLowerTitleBgColor()
	{
		return buttonColor;
	}
}
