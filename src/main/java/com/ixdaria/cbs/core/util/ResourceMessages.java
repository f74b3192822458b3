package com.ixdaria.cbs.core.util;

import java.util.Locale;

/**
 * Engine message lookups for the pages, escaped like MessageHelper's.
 */
public class ResourceMessages extends MessageHelper
{
    public static String getText(String key, Locale locale, boolean lowerCase, boolean changeLineToBr, Boolean escapeJSstr)
    {
        return getMessage(key, locale, lowerCase, changeLineToBr, escapeJSstr);
    }

    public static String getMessage(String key, Locale locale, Boolean escapeJSstr, Object... args)
    {
        return getFormattedMessage(key, locale, escapeJSstr, args);
    }
}
