package com.ixdaria.common;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages resources = new Messages("obxRes");

    public Messages(String baseName)
    {
        super(baseName);
    }
}
