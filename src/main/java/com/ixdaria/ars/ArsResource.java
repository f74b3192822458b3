package com.ixdaria.ars;

import com.ixdaria.cbs.WebResources;

/**
 * The web console lookups of WebResources for the retention restore pages.
 */
public class ArsResource extends WebResources
{
	public static String getLocaleMessage(String sLang, String sKey, Object... params)
	{
		return getLanguageMessage(sLang, sKey, params);
	}
}
