package com.ixdaria.cbs;

import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Lookups for the web pages: by request, locale or language code first, in the "cbs-jsp" texts
 * of WebResources; by key first, in the engine messages of ObxMessages.
 */
public class MessageLookup
{
	/**
	 * What counts as general display text in a branded text value (a company name, a custom
	 * property text; SystemPropertyValidator checks them with it): any text without control
	 * characters (line breaks, tabs, NUL...), which would break the one-line property and installer
	 * files the values go into. Written from that caller (in no file): the plainest rule its use
	 * implies.
	 */
	public static final String GENERAL_TEXT_REGEX = "^[^\\p{Cntrl}]*$";

	private MessageLookup()
	{
	}

	public static String getMessage(HttpServletRequest request, String sKey, Object... params)
	{
		return WebResources.getRequestMessage(request, sKey, params);
	}

	public static String getMessage(Locale locale, String sKey, Object... params)
	{
		return WebResources.getResourceMessage(locale, sKey, params);
	}

	public static String getMessage(String sLang, String sKey, Object... params)
	{
		return WebResources.getLanguageMessage(sLang, sKey, params);
	}

	public static String lookup(HttpServletRequest request, String sKey, Object... params)
	{
		return WebResources.getRequestMessage(request, sKey, params);
	}

	public static String message(HttpServletRequest request, String sKey, Object... params)
	{
		return WebResources.getRequestMessage(request, sKey, params);
	}

	public static String get(HttpServletRequest request, String sKey, Object... params)
	{
		return WebResources.getRequestMessage(request, sKey, params);
	}

	public static String getMessage(String sKey, Locale locale)
	{
		return ObxMessages.messageBundle.getMessage(sKey, locale);
	}

	public static String getMessage(String sKey, Locale locale, Object... args)
	{
		return ObxMessages.messageBundle.getMessage(sKey, locale, args);
	}

	public static String getLabel(Locale locale, String sKey)
	{
		return WebResources.getLabel(locale, sKey);
	}

	public static Locale getLocale(HttpServletRequest request)
	{
		return WebResources.getRequestLocale(request);
	}

	public static Locale getRequestLocale(HttpServletRequest request)
	{
		return WebResources.getRequestLocale(request);
	}

	public static Locale getSessionLocale(HttpServletRequest request)
	{
		return WebResources.getRequestLocale(request);
	}

	public static Locale fromRequest(HttpServletRequest request)
	{
		return WebResources.getRequestLocale(request);
	}

	public static String getLanguage(HttpServletRequest request)
	{
		return WebResources.getLanguageCode(request);
	}

	public static String getLocaleName(Locale locale)
	{
		return WebResources.getLanguageCode(locale);
	}

	/** The short date pattern of the locale, as WebResources gives it. */
	public static String getDatePattern(Locale locale)
	{
		return WebResources.getDateFormat(locale);
	}

	/** getDatePattern under the names the 009 pages call. */
	public static String getDateFormat(Locale locale)
	{
		return getDatePattern(locale);
	}

	public static String getDateFormatPattern(Locale locale)
	{
		return getDatePattern(locale);
	}

	/**
	 * True for a locale of the supported list.
	 */
	public static boolean isValidLocale(Locale locale)
	{
		for (Locale supported : WebResources.getSupportLocales())
			if (supported.equals(locale))
				return true;
		return false;
	}

	public static Locale getLocale(String sLang)
	{
		return WebResources.getLocale(sLang);
	}

	public static String[] getSupportLanguages()
	{
		return WebResources.getSupportLanguages();
	}

	public static String getLanguagePropertyName(String sLang)
	{
		return WebResources.getLanguagePropertyName(sLang);
	}

	public static String getLanguagePropertyName(int index)
	{
		return WebResources.getLanguagePropertyName(index);
	}

	public static void setLocale(HttpServletRequest request, HttpServletResponse response, String sLang)
	{
		WebResources.setLocale(request, response, sLang);
	}

	/** The request's locale, the name the cloud destination page (backupSet/cloud/local.jsp) uses. */
	public static Locale locale(HttpServletRequest request)
	{
		return WebResources.getRequestLocale(request);
	}

}
