package com.ixdaria.gsuite;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class Resources extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Resources messages = new Resources("obxRes");

    public Resources(String baseName)
    {
        super(baseName);
    }
}
