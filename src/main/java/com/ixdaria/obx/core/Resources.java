package com.ixdaria.obx.core;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 * The static fields are one shared instance under the names the callers use.
 */
public class Resources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Resources MESSAGES = new Resources("obxRes");
    public static final Resources messages = MESSAGES;

    public Resources(String baseName)
    {
        super(baseName);
    }
}
