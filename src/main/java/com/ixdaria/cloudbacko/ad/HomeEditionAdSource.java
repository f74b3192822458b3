package com.ixdaria.cloudbacko.ad;

/**
 * The ad files of the home edition (advertisements.xml and its images), kept apart from the
 * default banners; JHomeEditionAdPanel falls back to the default banners when it has none.
 */
public class HomeEditionAdSource extends AdSource
{
	@Override
	protected String getBasePath()
	{
		return "/com/ixdaria/cloudbacko/ad/home/";
	}
}
