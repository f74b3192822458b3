package com.ixdaria.cloud;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class AuaMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final AuaMessages bundle = new AuaMessages("obxRes");

    public AuaMessages(String baseName)
    {
        super(baseName);
    }
}
