package com.ixdaria.cbs;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages bundle = new Messages("obxRes");
    public static final Messages INSTANCE = bundle;
    public static final Messages BUNDLE = bundle;
    public static final Messages messages = bundle;
    public static final Messages resources = bundle;

    public Messages(String baseName)
    {
        super(baseName);
    }
}
