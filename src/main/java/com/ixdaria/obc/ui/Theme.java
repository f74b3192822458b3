package com.ixdaria.obc.ui;

import java.awt.Color;

import com.ixdaria.afc.util.ColorUtil;

/**
 * The colours of the older client windows (frames, dialogs, titled panels, the about window's
 * gradient and the setting buttons). The values are the defaults those windows declare before they
 * ask the theme (white backgrounds, B1B1B1 borders, the E7E7E7/DCDCDC/EEEEEE title gradient, the
 * DFE8EF/F6F9FB about gradient, black text).
 */
public class Theme
{
	private static final Color BORDER = ColorUtil.parseColor("B1B1B1");

	public Color getBaseBgColor()
	{
		return Color.white;
	}

	public Color getBackgroundColor()
	{
		return Color.white;
	}

	public Color getForegroundColor()
	{
		return Color.black;
	}

	public Color getTextColor()
	{
		return Color.black;
	}

	public Color getTitleColor()
	{
		return Color.black;
	}

	public Color getBorderColor()
	{
		return BORDER;
	}

	public Color getSelectedBorderColor()
	{
		return BORDER;
	}

	public Color getTitleInnerBorderColor()
	{
		return Color.white;
	}

	/** The upper and lower colours of the about window's background gradient. */
	public Color getUpperColor()
	{
		return ColorUtil.parseColor("DFE8EF");
	}

	public Color getLowerColor()
	{
		return ColorUtil.parseColor("F6F9FB");
	}

	/** The title bar of a titled panel: its top colour and the gradient of its lower half. */
	public Color getTopTitleBgColor()
	{
		return ColorUtil.parseColor("E7E7E7");
	}

	public Color getBottomUpperTitleBgColor()
	{
		return ColorUtil.parseColor("DCDCDC");
	}

	public Color getBottomLowerTitleBgColor()
	{
		return ColorUtil.parseColor("EEEEEE");
	}
}
