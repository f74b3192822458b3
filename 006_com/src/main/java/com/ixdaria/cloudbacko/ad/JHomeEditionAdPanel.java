/*
 * Loads home-edition banners from advertisements.xml and falls back to the base panel's
 * banners.xml when that gives no ads.
 */
package com.ixdaria.cloudbacko.ad;

import java.awt.Container;
import java.util.ArrayList;

public class JHomeEditionAdPanel extends JAdPanel
{
	public JHomeEditionAdPanel(Container container, int width, int height)
	{
		// The width and height arguments are not used; the panel is always 830 by 102.
		super(container, 830, 102);
	}
	
	protected final ArrayList<Advertisement> loadAds()
	{
		ArrayList<Advertisement> ret = null;
		try{
			ret = parseBanners(new HomeEditionAdResourceLoader(), "advertisements.xml");
		}
		catch(Throwable th){}
		return (ret == null || ret.isEmpty()) ? super.loadAds() : ret;
	}
}
