package com.ixdaria.blockdb;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class Messages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final Messages DEFAULT = new Messages("obxRes");

    public Messages(String baseName)
    {
        super(baseName);
    }
}
