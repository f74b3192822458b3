package com.ixdaria.cloud;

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
    public static final Messages instance = new Messages("obxRes");
    public static final Messages resources = instance;

    public Messages(String baseName)
    {
        super(baseName);
    }
}
