package com.ixdaria.obc.ad;

import com.ixdaria.cloudbacko.ad.AdInfo;
import com.ixdaria.cloudbacko.ad.AdSource;

import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class JAdPanel extends com.ixdaria.cloudbacko.ad.JAdPanel
{
	public JAdPanel(Container container, int adWidth, int adHeight)
	{
		super(container, adWidth, adHeight);
	}

	@Override
	protected File downloadAdFile(AdSource adSrc, File path, AdInfo adInfo) throws IOException
	{
		// Any missing argument yields null rather than an exception.
		if (adSrc == null || path == null || adInfo == null)
		{
			return null;
		}

		// Only ObcAdSource is handled with the size-label naming below.
		if (!(adSrc instanceof ObcAdSource))
		{
			// for non-ObcAdSrc, use default handling
			return super.downloadAdFile(adSrc, path, adInfo);
		}

		String fileName = adInfo.getFileName();
		if (fileName == null || "".equals(fileName))
		{
			return null;
		}

		// Only .gif names are accepted, in any letter case; anything else gives null.
		if (!fileName.toLowerCase().endsWith(".gif"))
		{
			// not a file recognized
			return null;
		}

		String ext = ".gif";	// see fileName.toLowerCase().endsWith(".gif") above
		// The extension is stripped so the size label can go before it, for example "banner.GIF"
		// with label "468x60" becomes "banner.468x60.gif".
		String name = fileName.substring(0, fileName.length() - ext.length());

		String sizeLabel = adInfo.getSuffix(); // getSizeLabel -> built AdInfo.getSuffix (the cached copy's name suffix, read from the ad list)
		name += ((sizeLabel != null && !"".equals(sizeLabel)) ? ("." + sizeLabel) : "");

		name += ext;
		return downloadFile(adSrc, new File(path, name), sizeLabel);
	}

	@Override
	protected ArrayList<AdInfo> loadAds()
	{
		ArrayList<AdInfo> ads = null;

		try
		{
			ads = parseAds(new ObcAdSource(), null);
		}
		catch (Throwable t)
		{
			if (com.ixdaria.cloudbacko.DebugFlags.DEBUG) // debug -> the client's debug switch (the base JAdPanel's DEBUG is DebugFlags.DEBUG)
			{
				t.printStackTrace();
			}
		}

		// A null result or any thrown error from the custom source falls back to the base loader.
		return ads != null ? ads : super.loadAds(); // use defualt if customize ads load fail
	}
}
