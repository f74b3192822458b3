package com.ixdaria.obx.core.lang;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

import java.util.Locale;

/**
 * Static lookups in the locale bundle obxRes.
 */
public class MessageBundle
{
    private static final LocaleResourceBundle bundle = new LocaleResourceBundle("obxRes");

    private MessageBundle()
    {
    }

    public static String getMessage(String key)
    {
        return bundle.getMessage(key);
    }

    public static String getMessage(String key, Locale locale)
    {
        return bundle.getMessage(key, locale);
    }

    public static String getMessage(String key, Object... args)
    {
        return bundle.getMessage(key, args);
    }

    public static String getMessage(String key, Locale locale, Object... args)
    {
        return bundle.getMessage(key, locale, args);
    }
}
