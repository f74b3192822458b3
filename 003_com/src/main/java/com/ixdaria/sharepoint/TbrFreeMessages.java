/*
 * Resource that, for free licensees, prefers a FREE_-prefixed message. getMessage("TITLE", ...)
 * first tries FREE_TITLE and falls back to TITLE when the lookup only echoes the prefixed key.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class TbrFreeMessages extends Resource
{
	public TbrFreeMessages(String name)
	{
		super(name);
	}

	private static String freeKey(String key)
	{
		return("FREE_" + key);
	}

	private static boolean getResourceName()
	{
		return(LicenseCheck.isFreeLicensee());
	}

	public String getMessage(String key, Locale locale, Object... args)
	{
		if (getResourceName()) {
			String freeKey    = freeKey(key);
			String freeResult = super.getMessage(freeKey, locale, args);

			if (!freeKey.equals(freeResult))
				return(freeResult);
		}

		return(super.getMessage(key, locale, args));
	}
}
