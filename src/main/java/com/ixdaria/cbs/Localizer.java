package com.ixdaria.cbs;

import java.util.Locale;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Names under which the web pages look up the "cbs-jsp" texts; each is a lookup of WebResources.
 */
public class Localizer extends WebResources
{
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

	public static String localize(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static String localize(HttpServletRequest request, String sKey, Object... params)
	{
		return getRequestMessage(request, sKey, params);
	}

	public static String localize(String sLang, String sKey, Object... params)
	{
		return getLanguageMessage(sLang, sKey, params);
	}

	public static String getLocalizedString(Locale locale, String sKey)
	{
		return getResourceMessage(locale, sKey);
	}

	public static String getLocalizedString(HttpServletRequest request, String sKey)
	{
		return getRequestMessage(request, sKey);
	}

	public static String getLocalizedString(String sLang, String sKey)
	{
		return getLanguageMessage(sLang, sKey);
	}

	public static String getLocalizedMessage(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static String getLocaleMessage(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static void setLanguage(HttpServletRequest request, HttpServletResponse response, String sLang)
	{
		setLocale(request, response, sLang);
	}

	/**
	 * The language saved in the browser's locale cookie, or null.
	 */
	public static String getSavedLanguage(HttpServletRequest request)
	{
		return getLocaleCookie(request);
	}

	public static void init()
	{
		ensureEnglishFallback();
	}
}
