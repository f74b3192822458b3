package com.ixdaria.afc.ui;

import java.awt.Color;

import javax.swing.plaf.basic.BasicProgressBarUI;

/**
 * The look of JIxdariaProgressBar: the percentage is drawn in the bar's text colour over the
 * empty part and in its bar text colour over the filled part.
 */
class StyledProgressBarUI extends BasicProgressBarUI
{
	private final JIxdariaProgressBar bar;

	StyledProgressBarUI(JIxdariaProgressBar bar)
	{
		this.bar = bar;
	}

	@Override
	protected Color getSelectionBackground()
	{
		return bar.textColor;
	}

	@Override
	protected Color getSelectionForeground()
	{
		return bar.barTextColor;
	}
}
