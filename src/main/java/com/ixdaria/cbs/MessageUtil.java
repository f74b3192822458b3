// Written for this build: the name 009 ReportManager / DataIntegrityCheckJob use for the message lookups of cbs.MessageLookup; members taken from its callers.
package com.ixdaria.cbs;

import java.util.Locale;

public class MessageUtil
{
	private MessageUtil()
	{
	}

	/** The text of the key in the given language code, with {0}.. filled (MessageLookup.getMessage). */
	public static String getMessage(String sLang, String sKey, Object... params)
	{
		return MessageLookup.getMessage(sLang, sKey, params);
	}

	/** The text of the key in the given locale (MessageLookup.getMessage). */
	public static String getLocaleMessage(Locale locale, String sKey, Object... params)
	{
		return MessageLookup.getMessage(locale, sKey, params);
	}

	/** The locale of a language code (MessageLookup.getLocale). */
	public static Locale getLocale(String sLang)
	{
		return MessageLookup.getLocale(sLang);
	}
}
