package com.ixdaria.ani.util;

import java.util.Locale;

/**
 * Tells the Chinese locales apart: simplified Chinese is written in mainland China and Singapore,
 * traditional Chinese in Taiwan, Hong Kong and Macau.
 */
public final class LocaleUtil
{
	private LocaleUtil() {}

	public static boolean isSimplifiedChinese(Locale locale)
	{
		if (!isChinese(locale)) return false;
		String script = locale.getScript();
		if (!script.isEmpty()) return "Hans".equals(script);
		String country = locale.getCountry();
		return country.isEmpty() || "CN".equals(country) || "SG".equals(country);
	}

	public static boolean isTraditionalChinese(Locale locale)
	{
		if (!isChinese(locale)) return false;
		String script = locale.getScript();
		if (!script.isEmpty()) return "Hant".equals(script);
		String country = locale.getCountry();
		return "TW".equals(country) || "HK".equals(country) || "MO".equals(country);
	}

	private static boolean isChinese(Locale locale)
	{
		return locale != null && "zh".equals(locale.getLanguage());
	}
}
