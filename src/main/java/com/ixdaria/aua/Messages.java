package com.ixdaria.aua;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages instance = new Messages("obxRes");

    public Messages(String baseName)
    {
        super(baseName);
    }
}
