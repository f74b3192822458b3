package com.ixdaria.afc.uicomponent;

import java.awt.FontMetrics;

import com.ixdaria.sharepoint.FontMetricsWrapper;

/**
 * Font metrics whose line height is getAdjustedHeight(), so the text is centred vertically in a
 * field of fixed height.
 */
public abstract class FixedHeightMetrics extends FontMetricsWrapper
{
	protected FixedHeightMetrics(FontMetrics metrics)
	{
		super(metrics);
	}

	public abstract int getAdjustedHeight();

	@Override
	public int computeHeight()
	{
		return getAdjustedHeight();
	}
}
