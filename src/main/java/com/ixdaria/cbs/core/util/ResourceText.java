package com.ixdaria.cbs.core.util;

import java.util.Locale;

/**
 * Engine message lookups for the pages, escaped for JavaScript strings like MessageHelper's.
 */
public class ResourceText extends MessageHelper
{
    public static String getText(String key, Locale locale)
    {
        return getMessage(key, locale);
    }

    public static String getText(String key, Locale locale, Object... args)
    {
        return getFormattedMessage(key, locale, args);
    }

    public static String getText(String key, Locale locale, boolean lowerCase, boolean changeLineToBr, Boolean escapeJSstr)
    {
        return getMessage(key, locale, lowerCase, changeLineToBr, escapeJSstr);
    }
}
