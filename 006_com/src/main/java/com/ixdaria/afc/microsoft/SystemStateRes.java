/*
 * Message bundle with one entry, whose key is taken from nextSeq when the class initialises.
 * getContents returns the shared array, and the constructors pass an optional locale to
 * MessageResources.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.cloudbacko.MessageResources;

import java.util.Locale;

public class SystemStateRes extends MessageResources
{
	public static final String messageKey = nextSeq();
	
	private static Object[][] contents = {
		{
			messageKey, "System State Backup is only supported on Windows XP/2000/2003"
		}
	};

	@Override
	public Object[][] getContents()
	{
		return contents;
	}

	public SystemStateRes()
	{
		super();
	}
	
	public SystemStateRes(Locale locale)
	{
		super(locale);
	}
}
