/*
 * Resolves advertisement files and loads the ad list, preferring an ObcAdSource. loadAds parses
 * banners from a new ObcAdSource and uses the parent's loading when that returns null or throws.
 * resolveAdFileInDir builds a language-specific file name, which copyResourceToFile then fills in.
 */
package com.ixdaria.obc.ad;

import com.ixdaria.cloudbacko.ad.AdResourceLoader;
import com.ixdaria.cloudbacko.ad.Advertisement;

import java.awt.Container;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class JAdPanel extends com.ixdaria.cloudbacko.ad.JAdPanel
{
	public JAdPanel(Container parent, int width, int height)
	{
		super(parent, 830, 102);
	}

	protected final File resolveAdFileInDir(AdResourceLoader al, File dir, Advertisement ad) throws IOException
	{
		if(al == null || dir == null || ad == null)
		{
			return null;
		}

		// Only an ObcAdSource loader uses the language-suffixed lookup below; any other
		// loader falls back to the parent's resolution.
		if(!(al instanceof ObcAdSource))
		{
			return super.resolveAdFileInDir(al, dir, ad);
		}

		String filename = ad.getFileName();
		if(filename == null || "".equals(filename))
		{
			return null;
		}

		String lowerCase = filename.toLowerCase();
		int index = -1;
		String text = "";
		// The extension test ignores case, but the rebuilt name always ends in lowercase .gif or
		// .swf. A .swf file is accepted only while preferSwf is set, and any other file gives
		// null.
		if(lowerCase.endsWith(".gif"))
		{
			index = filename.length() - ".gif".length();
			text = ".gif";
		}
		else if(lowerCase.endsWith(".swf") && preferSwf)
		{
			index = filename.length() - ".swf".length();
			text = ".swf";
		}
		else
		{
			return null;
		}

		String language = ad.getLanguage();
		// For example, banner.GIF with language en becomes banner.en.gif, and with a null or empty
		// language it becomes banner.gif.
		text = new StringBuffer().append(filename.substring(0, index))
				.append((language != null && !"".equals(language)) ? new StringBuffer(".").append(language).toString()
						: "")
				.append(text).toString();
		return copyResourceToFile(al, new File(dir, text), language);
	}

	protected final ArrayList<Advertisement> loadAds()
	{
		ArrayList<Advertisement> al = null;
		try
		{
			al = parseBanners(new ObcAdSource(), null);
		}
		catch(Throwable t)
		{
			if(debug)
			{
				t.printStackTrace();
			}
		}

		if(al != null)
		{
			return al;
		}

		return super.loadAds();
	}
}
