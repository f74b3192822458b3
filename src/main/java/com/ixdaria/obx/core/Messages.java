package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

import java.util.Locale;

/**
 * Static lookups in the locale bundle obxRes.
 */
public class Messages
{
    public static final LocaleResourceBundle bundle = new LocaleResourceBundle("obxRes");
    public static final LocaleResourceBundle resource = bundle;

    private Messages()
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
