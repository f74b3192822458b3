package com.ixdaria.cbs;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.regex.Pattern;

import jakarta.servlet.http.Cookie;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;

/**
 * Static lookups over the "cbs-jsp" Struts resources of the web console, by request, by locale or
 * by language code. Every message getter returns a string, never null: a null key gives a fixed
 * notice, and a missing resource gives a notice naming the key.
 */
public class WebResources extends LanguageResource
{
	private static MessageResources messageResources = MessageResources.getMessageResources("cbs-jsp");

	/**
	 * Matches text that holds at least one %TOKEN% branding placeholder made of upper-case letters,
	 * digits or underscores.
	 */
	public static final Pattern PLACEHOLDER_PATTERN = Pattern.compile(".*%([0-9A-Z]|_)+%.*");

	public static Locale getRequestLocale(HttpServletRequest request)
	{
		if (request == null)
			return LOCALE_ENGLISH;

		// The session attribute is the Locale stored by setLocale.
		Locale locale = (Locale) request.getSession().getAttribute(Globals.LOCALE_KEY);
		if (locale == null)
			return LOCALE_ENGLISH;

		return locale;
	}

	public static Locale getLocale(HttpServletRequest request)
	{
		return getRequestLocale(request);
	}

	/**
	 * The language code of a supported locale; a locale not in the list falls back to the first
	 * code.
	 */
	public static String getLanguageCode(Locale locale)
	{
		for (int i = 0; i < supportLocales.length; i++)
			if (supportLocales[i].equals(locale))
				return supportLanguageCodes[i];
		return supportLanguageCodes[0];
	}

	/** The short date pattern of the locale (e.g. M/d/yyyy), for the date columns of the pages. */
	public static String getDateFormat(Locale locale)
	{
		return com.ixdaria.afc.util.DateUtil.getDatePattern(locale);
	}

	/** EditConfigBean's name: the language code whose resources DateUtil.getDateFormat(String) reads its pattern from. */
	public static String getResources(Locale locale) { return getLanguageCode(locale); }

	public static String getLanguageCode(HttpServletRequest request)
	{
		return getLanguageCode(getRequestLocale(request));
	}

	public static String getRequestLanguage(HttpServletRequest request)
	{
		return getLanguageCode(getRequestLocale(request));
	}

	public static String getRequestLanguageCode(HttpServletRequest request)
	{
		return getLanguageCode(getRequestLocale(request));
	}

	public static String getLanguage(HttpServletRequest request)
	{
		return getLanguageCode(getRequestLocale(request));
	}

	public static boolean isLanguageAvailable(String sLang)
	{
		return isLanguageSupported(sLang);
	}

	/**
	 * The one lookup every getter goes through. Arguments are applied only when given.
	 */
	public static String getResourceMessage(Locale locale, String sKey, Object... params)
	{
		if (sKey == null)
			return "[Resource.getMessage] sKey is null";

		String sMsg = (params == null || params.length == 0)
				? messageResources.getMessage(locale, sKey)
				: messageResources.getMessage(locale, sKey, params);
		if (sMsg != null)
			return sMsg;
		else
			return MessageFormat.format(
					"[Resource.getMessage] Cannot find the resource for ''{0}''. Please refer to '[CBS-INSTALL-DIR]\\readme.txt' to upgrade '[CBS-INSTALL-DIR]\\webapps\\cbs\\WEB-INF\\classes\\cbs-jsp*.properties' to the latest version."
					, sKey);
	}

	public static String getResourceMessage(Locale locale, String sKey)
	{
		return getResourceMessage(locale, sKey, (Object[]) null);
	}

	/** getRequestMessage under the name CbsWebUtil calls (the message in the request's locale). */
	public static String getResourceMessage(HttpServletRequest request, String sKey, Object... params)
	{
		return getRequestMessage(request, sKey, params);
	}

	public static String getRequestMessage(HttpServletRequest request, String sKey, Object... params)
	{
		return getResourceMessage(getRequestLocale(request), sKey, params);
	}

	public static String getRequestMessage(HttpServletRequest request, String sKey)
	{
		return getResourceMessage(getRequestLocale(request), sKey, (Object[]) null);
	}

	public static String getLanguageMessage(String sLang, String sKey, Object... params)
	{
		return getResourceMessage(getLocale(sLang), sKey, params);
	}

	public static String getLanguageMessage(String sLang, String sKey)
	{
		return getResourceMessage(getLocale(sLang), sKey, (Object[]) null);
	}

	/**
	 * The message of the key in the language with its %TOKEN% branding placeholders replaced by
	 * the branding-info values of the properties, as UpdateBranding.replaceProp(line, properties,
	 * lang, false) does: the entry's value in the language, else its English one (always English
	 * for English-only entries); an entry the properties lack gives its built-in default.
	 */
	public static String getLanguageMessage(String sLang, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties properties, String sKey)
	{
		String line = getLanguageMessage(sLang, sKey);
		for (com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo info : com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties$BrandingInfo.values())
		{
			if (!PLACEHOLDER_PATTERN.matcher(line).matches())
				break;
			if (!line.contains(info.getKey()))
				continue;
			String value = null;
			com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean bean = properties == null ? null
					: properties.getBean(com.ixdaria.afc.acp.brand.obc.customProperties.CustomPropertiesBean$Group.BRANDING_INFO, info.getKey());
			if (bean != null)
			{
				com.ixdaria.afc.acp.brand.obc.customProperties.MessageBean mb = info.isEnOnly() ? null : bean.getMessageBean(sLang);
				if (mb == null)
					mb = bean.getMessageBean("en");
				value = mb == null ? null : mb.getValue();
			}
			else if (info.getPropBeanList() != null)
			{
				for (com.ixdaria.afc.acp.brand.obc.customProperties.PropBean pb : info.getPropBeanList())
					if ((!info.isEnOnly() && pb.getLanguage().equals(sLang)) || (value == null && "en".equals(pb.getLanguage())))
						value = pb.getMessage();
			}
			if (value != null)
				line = line.replace(info.getKey(), value);
		}
		return line;
	}

	/** getLanguageMessage(sLang, properties, sKey) under the report/restore-list callers' name (ReportUtil, ListRestoreSource). */
	public static String getPropertiesMessage(String sLang, com.ixdaria.afc.acp.brand.obc.customProperties.CustomProperties properties, String sKey)
	{
		return getLanguageMessage(sLang, properties, sKey);
	}

	public static String getMessage(Locale locale, String sKey, Object... params)
	{
		return getResourceMessage(locale, sKey, params);
	}

	public static String getMessage(Locale locale, String sKey)
	{
		return getResourceMessage(locale, sKey, (Object[]) null);
	}

	public static String getMessage(HttpServletRequest request, String sKey, Object... params)
	{
		return getRequestMessage(request, sKey, params);
	}

	public static String getMessage(HttpServletRequest request, String sKey)
	{
		return getRequestMessage(request, sKey, (Object[]) null);
	}

	public static String getMessage(String sLang, String sKey, Object... params)
	{
		return getLanguageMessage(sLang, sKey, params);
	}

	public static String getMessage(String sLang, String sKey)
	{
		return getLanguageMessage(sLang, sKey, (Object[]) null);
	}

	public static String getString(String sLang, String sKey)
	{
		return getLanguageMessage(sLang, sKey, (Object[]) null);
	}

	public static String getString(HttpServletRequest request, String sKey)
	{
		return getRequestMessage(request, sKey, (Object[]) null);
	}

	public static String getString(Locale locale, String sKey)
	{
		return getResourceMessage(locale, sKey, (Object[]) null);
	}

	public static String getLabel(Locale locale, String sKey)
	{
		return getResourceMessage(locale, sKey, (Object[]) null);
	}

	/**
	 * Reloads the resources, then looks up one text in each supported language, so a language
	 * without its own file is served from the English base file from then on.
	 */
	public static void ensureEnglishFallback()
	{
		messageResources = MessageResources.getMessageResources("cbs-jsp");
		for (String supportLanguageCode : supportLanguageCodes)
			getLanguageMessage(supportLanguageCode, "GLOBAL." + "General.English");
	}

	public static void setLocale(HttpServletRequest request, HttpServletResponse response, String sLang)
	{
		HttpSession session = request.getSession();

		// Only a supported code is stored, as the Locale at the same index.
		for (int i = 0; i < supportLanguageCodes.length; i++)
		{
			if (supportLanguageCodes[i].equals(sLang))
			{
				session.setAttribute(Globals.LOCALE_KEY, supportLocales[i]);
				setLocaleCookie(sLang, response);
				return;
			}
		}

		// Language not supported: fall back to the cookie language, or to English.
		String sCookieLang = getLocaleCookie(request);
		String sCheckedLang = isLanguageSupported(sCookieLang) ? sCookieLang : ENGLISH;
		setLocale(request, response, sCheckedLang);
	}

	private static void setLocaleCookie(String sLang, HttpServletResponse response)
	{
		for (int i = 0; i < supportLanguageCodes.length; i++)
		{
			if (supportLanguageCodes[i].equals(sLang))
			{
				// One year.
				int cookieAge = 365 * 24 * 60 * 60;
				Cookie cookie = new Cookie("locale", supportLanguageCodes[i]);
				cookie.setMaxAge(cookieAge);
				cookie.setPath("/cbs");
				response.addCookie(cookie);
				break;
			}
		}
	}

	public static String getLocaleCookie(HttpServletRequest request)
	{
		Cookie[] cookies = request.getCookies();

		// The first cookie named locale wins.
		for (int i = 0; cookies != null && i < cookies.length; i++)
		{
			if ("locale".equals(cookies[i].getName()))
				return cookies[i].getValue();
		}
		return null;
	}

	/** The image as a data URI, e.g. type "png" gives "data:image/png;base64,<encoded bytes>" (as CbsWebUtil.toDataUri). */
	public static String toDataUri(String imageType, byte[] substance)
	{
		return "data:image/" + imageType + ";base64," + com.ixdaria.ani.util.Base64.encode(substance);
	}
}
