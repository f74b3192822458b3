/*
 * Reads ads from "advertisements.xml" through HomeEditionAdSource and falls back to the base
 * listing on a failure, null or an empty list.
 */
package com.ixdaria.cloudbacko.ad;

import java.awt.Container;
import java.util.ArrayList;

public class JHomeEditionAdPanel extends JAdPanel
{
	public JHomeEditionAdPanel(Container c, int w, int h)
	{
		super(c, w, h);
	}

	@Override
	protected ArrayList<AdInfo> loadAds()
	{
		ArrayList<AdInfo> ads = null;
		try
		{
			ads = parseAds(new HomeEditionAdSource(), "advertisements.xml");
		}
		catch (Throwable t)
		{}

		return ads != null && !ads.isEmpty() ? ads : super.loadAds();
	}
}
