package com.ixdaria.cbs.core.util;

import com.ixdaria.obx.core.ObxMessages;

import java.util.Locale;

/**
 * Plain (unescaped) engine message lookups.
 */
public class LocaleMessages
{
    private LocaleMessages()
    {
    }

    public static String getString(String key, Locale locale)
    {
        return ObxMessages.messageBundle.getMessage(key, locale);
    }

    public static String getString(String key, Locale locale, Object... args)
    {
        return ObxMessages.messageBundle.getMessage(key, locale, args);
    }
}
