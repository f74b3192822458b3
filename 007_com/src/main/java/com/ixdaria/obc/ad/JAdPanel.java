package com.ixdaria.obc.ad;

import com.ixdaria.cloudbacko.ad.Banner;
import com.ixdaria.cloudbacko.ad.BannerSource;

import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class JAdPanel extends com.ixdaria.cloudbacko.ad.JAdPanel
{
	public JAdPanel(Container pHome, int pAdDisplayInterval, int panelHeight)
	{
		super(pHome, pAdDisplayInterval, panelHeight);
	}

	/** Get the ad file through the local ad source; other sources are handled by the parent
	 */
	@Override
	protected File downloadAdFile(BannerSource pBannerSource, File destDir, Banner pBanner) throws IOException
	{
		// Any missing argument yields null rather than an exception, whichever source is given.
		if (pBannerSource == null || destDir == null || pBanner == null)
		{
			return null;
		}
		else if (!(pBannerSource instanceof LocalAdSource))
		{
			return super.downloadAdFile(pBannerSource, destDir, pBanner);
		}

		// Get the ad file locally
		String targetFileName = pBanner.getFileName();
		// A banner with no file name has no local file to look up.
		if (targetFileName == null || "".equals(targetFileName))
		{
			return null;
		}

		// The lowercase copy is only for matching the extension; the base name keeps its original
		// case.
		final String lowercaseFileName = targetFileName.toLowerCase();
		String baseFileName;
		String mainExtension;

		if (lowercaseFileName.endsWith(".gif"))
		{// Original file name ends with .GIF, so use .GIF as the main extension
			// For example, "Promo.GIF" gives base "Promo", and the extension is always written as
			// lowercase ".gif".
			baseFileName = targetFileName.substring(0, targetFileName.length() - ".GIF".length());
			mainExtension = ".gif";
		}
		else if (lowercaseFileName.endsWith(".swf") && preferSwf == true)
		{// Original file name ends with .SWF, so use .SWF as the main extension
			// A .swf name is only accepted while preferSwf is set; otherwise it falls through to
			// null.
			baseFileName = targetFileName.substring(0, targetFileName.length() - ".SWF".length());
			mainExtension = ".swf";
		}
		else
		{// Neither .GIF nor an accepted .SWF
			return null;
		}

		// Locate corresponding local file
		String currentVariant = pBanner.getVariant();
		// A variant goes between base and extension: "Promo.GIF" with variant "en" becomes
		// "Promo.en.gif"; no variant gives "Promo.gif".
		String finalFileName = baseFileName + ((currentVariant == null || "".equals(currentVariant)) ? "" : "." + currentVariant) + mainExtension;

		return downloadFile(pBannerSource, new File(destDir, finalFileName), currentVariant);
	}

	/** Parse the banners from the local ad source, falling back to the parent's list
	 */
	@Override
	protected ArrayList<Banner> loadBanners()
	{
		ArrayList<Banner> list = null;
		try
		{
			// Any Throwable from parsing, including Errors, is swallowed and printed only when
			// debug is set.
			list = parseBanners((LocalAdSource)(new LocalAdSource()), null);
		}
		catch (Throwable t)
		{
			if (debug == true)
			{
				t.printStackTrace();
			}
			list = null;
		}

		// The parent's banners are used when local parsing fails or returns null.
		if (list == null)
		{
			list = super.loadBanners();
		}

		return list;
	}
}
