/*
 * Message lookup that, in the free edition, prefers a "FREE_"-prefixed variant of each key.
 */
package com.ixdaria.sharepoint;

import java.util.Locale;

public class FreeEditionMessages extends Resource
{
	public FreeEditionMessages(String location)
	{
		super(location);
	}

	private static String toFreeKey(String key)
	{		
		return "FREE_" + key;
	}
	
	private static boolean getResourceName()
	{
		return EditionInfo.isFree();
	}
	
	public String getMessage(String key, Locale locale, Object... objects)
	{
		if (getResourceName())
		{
			String freeKey = toFreeKey(key);
			String value = super.getMessage(freeKey, locale, objects);
			// A result equal to the prefixed key counts as no entry, so a lookup of "TITLE" falls
			// back to the plain "TITLE" text.
			if (!freeKey.equals(value))
				return value;
		}
	
		return super.getMessage(key, locale, objects);
	}
}
