package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class CoreMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final CoreMessages bundle = new CoreMessages("obxRes");

    public CoreMessages(String baseName)
    {
        super(baseName);
    }
}
