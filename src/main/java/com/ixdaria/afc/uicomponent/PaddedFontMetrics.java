package com.ixdaria.afc.uicomponent;

import java.awt.FontMetrics;

import com.ixdaria.sharepoint.FontMetricsWrapper;

/**
 * Font metrics of a text field whose line height is the height of its content area
 * (contentHeight()), so the text is centred vertically in the field.
 */
public abstract class PaddedFontMetrics extends FontMetricsWrapper
{
	protected PaddedFontMetrics(FontMetrics metrics)
	{
		super(metrics);
	}

	public abstract int contentHeight();

	@Override
	public int computeHeight()
	{
		return contentHeight();
	}
}
