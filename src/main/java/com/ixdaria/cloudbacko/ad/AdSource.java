package com.ixdaria.cloudbacko.ad;

import java.io.InputStream;

/**
 * Where the ad list and the ad images are read from. The ad service the ads once came from is
 * not rebuilt: this source reads the files shipped with the client, as resources under
 * getBasePath(); a file that is not shipped gives null (JAdPanel then shows no ad).
 */
public class AdSource
{
	/** Resource folder of the default banners. */
	protected String getBasePath()
	{
		return "/com/ixdaria/cloudbacko/ad/";
	}

	/** The named file of this source, or null when there is none. */
	public InputStream getInputStream(String name)
	{
		if (name == null || "".equals(name) || name.indexOf("..") >= 0)
		{
			return null;
		}
		return AdSource.class.getResourceAsStream(getBasePath() + name);
	}
}
