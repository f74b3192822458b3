package com.ixdaria.afc.ui.lnf;

import java.awt.Component;

/** Helpers of the client's look and feel classes. */
public final class LnfUtil
{
	private LnfUtil()
	{
	}

	/** Whether the component is laid out left to right (its component orientation). */
	public static boolean isLeftToRight(Component c)
	{
		return c == null || c.getComponentOrientation().isLeftToRight();
	}
}
