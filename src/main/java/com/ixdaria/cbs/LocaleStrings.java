package com.ixdaria.cbs;

import java.util.Locale;

import jakarta.servlet.http.HttpServletRequest;

/**
 * Names under which the web pages look up the "cbs-jsp" texts; each is a lookup of WebResources.
 */
public class LocaleStrings extends WebResources
{
	public static String get(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static String get(HttpServletRequest request, String sKey, Object... params)
	{
		return getRequestMessage(request, sKey, params);
	}

	public static String get(String sLang, String sKey, Object... params)
	{
		return getLanguageMessage(sLang, sKey, params);
	}

	public static String getText(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static String getText(HttpServletRequest request, String sKey, Object... params)
	{
		return getRequestMessage(request, sKey, params);
	}

	public static String getText(String sLang, String sKey, Object... params)
	{
		return getLanguageMessage(sLang, sKey, params);
	}
}
