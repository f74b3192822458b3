package com.ixdaria.sharepoint;

import com.ixdaria.backup.cmd.LocaleResourceBundle;

/**
 * Locale bundle for messages, loaded from the base name obxRes.
 */
public class NixMessages extends LocaleResourceBundle
{
    /**
     * Shared instance created once when the class loads.
     */
    public static final NixMessages MESSAGES = new NixMessages("obxRes");

    public NixMessages(String baseName)
    {
        super(baseName);
    }
}
