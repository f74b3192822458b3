package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class MssqlMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final MssqlMessages bundle = new MssqlMessages("obxRes");

    public MssqlMessages(String baseName)
    {
        super(baseName);
    }
}
